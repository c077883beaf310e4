/*
 * Shows the rule changes for a group before the user continues, with a hint line above the list
 * and cancel/next buttons. initData reads the group id, a tag, the total change count and a first
 * batch of entries from the intent. It builds the hint text, with the tag choosing the order of
 * two strings, and sets up the list adapter with that batch. A scroll listener loads further pages
 * of 20 through loadHintPage when the last item becomes visible; the loading flag keeps this to
 * one request at a time, and the page count derived from changeSum stops it. Next finishes with
 * RESULT_OK, while cancel finishes without setting a result.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupChangeHintResponseBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.adapter.GroupChangeHintAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import json.GsonHelper;

import java.util.ArrayList;

/**
 * 修改规则提示
 */
public class GroupRelusChangeHintActivity extends BaseActivity {
    @BindView(R.id.tv_hint)
    TextView mHint;
    /**
     * 圈子变更的提示
     **/
    @BindView(R.id.rv_change_rules)
    RecyclerView mRecyclerView;
    /**
     * 是否正在加载信息
     **/
    private boolean loading = false;
    /**
     * 规则变更列表
     **/
    private GroupChangeHintAdapter changeHintAdapter;
    /**
     * 当前页码
     **/
    private int pageIndex = 1;

    /**
     * 变更的个数
     **/
    private int changeSum;
    /**
     * 圈子ID
     *
     **/
    private String groupId;
    /**
     * 要更新的列表数据
     **/
    public final static String KEY_CHANGE_DATA = "change_data";
    /**
     * 变更的个数
     **/
    public final static String KEY_CHANGE_SUM = "change_sum";

    /**
     * 圈子ID的KEY
     **/
    public final static String KEY_GROUP_ID = "group_id";
    /**
     * 提示类型标记，决定提示文字的顺序
     **/
    public final static String KEY_CHANGE_TAG = "change_tag";

    @Override
    protected int getContentView() {
        return R.layout.activity_group_rules_change_hint;
    }

    private void loadHintPage() {
        // The page number is sent as a string, and the request shows a loading indicator while it
        // runs.
        ProjectApi.getIncompleteTodoProjects(groupId, "" + pageIndex).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                super.onSuccess(request, response);
                BaseResponseListEntity<GroupChangeHintResponseBean> result =
                        GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseListEntity<GroupChangeHintResponseBean>>() {
                        }.getType());
                // Only a success code adds entries; any other code shows the server's message
                // instead.
                if (result.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                    if (result.getDatas() != null && result.getDatas().size() > 0) {
                        for (GroupChangeHintResponseBean bean :
                                result.getDatas()) {
                            if (bean != null) {
                                // Null entries are skipped and the rest are appended after the
                                // current items.
                                changeHintAdapter.addData(bean);
                            }
                        }
                    } else {
                        // A success response with an empty page only shows a toast and adds
                        // nothing.
                        ToastUtils.showToast("没有数据了");
                    }
                } else {
                    ToastUtils.showToast(result.getMessage());
                }
                // Cleared even when the response code was not success, so the next scroll to the
                // end can try again.
                loading = false;
            }
        }).execute();
    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        // With no tag extra the default 1 is used.
        int tag = getIntent().getIntExtra(KEY_CHANGE_TAG, 1);
        changeSum = getIntent().getIntExtra(KEY_CHANGE_SUM, 0);
        ArrayList<GroupChangeHintResponseBean> datas = getIntent().getParcelableArrayListExtra(KEY_CHANGE_DATA);
        // Tag 1 passes proj_create_010_1 then proj_create_010_2 into the format string; any other
        // tag swaps them. changeSum is the third format argument in both cases.
        if (tag == 1) {
            //描述文字
            mHint.setText(getString(R.string.group_rules_change_hint,
                    getString(R.string.proj_create_010_1),
                    getString(R.string.proj_create_010_2), changeSum));
        } else {
            mHint.setText(getString(R.string.group_rules_change_hint,
                    getString(R.string.proj_create_010_2),
                    getString(R.string.proj_create_010_1), changeSum));
        }
        //显示变更列表
        changeHintAdapter = new GroupChangeHintAdapter(datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(changeHintAdapter);
        // The layout manager is a LinearLayoutManager, so the cast inside onScrolled holds.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Fires only when the last adapter position is visible, and the loading flag stops
                // repeated scroll events from sending duplicate requests.
                if (!loading && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    loading = true;
                    pageIndex++;
                    //每页20条，计算总页数
                    int sum;
                    // Ceiling division by the page size of 20: changeSum 45 gives 45 / 20 = 2 with
                    // remainder 5, so 3 pages; 40 gives exactly 2; 0 gives 0.
                    if (changeSum % 20 == 0) {
                        sum = changeSum / 20;
                    } else {
                        sum = (changeSum / 20) + 1;
                    }
                    // Past the last page no request is sent and loading stays true, so later
                    // scrolls send no more requests.
                    if (pageIndex <= sum) {
                        loadHintPage();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 按钮的事件
     */
    @OnClick({R.id.but_cancel, R.id.but_next})
    void onButClick(View view) {
        if (view.getId() == R.id.but_cancel) {//取消
            finish();
        } else if (view.getId() == R.id.but_next) {//下一步
            // RESULT_OK tells the calling screen that the user chose to continue.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
