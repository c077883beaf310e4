/*
 * Shows one member's submitted notice form for a group, read-only. initData reads the group id and
 * the member's name and id from the intent, sets the title and calls requestData. requestData
 * fetches the form configuration and then, only after that succeeds, fetches the member's entry
 * values; both responses are parsed with Gson. bindFormItems sets each item's view type, attaches
 * the member's value, drops items that have no value and installs the adapter. The empty layout
 * shows the loading state while the requests run, switches to the failure state if either request
 * fails, and is hidden once a non-empty configuration list has been bound.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeFromValueBean;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeResponseFromBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.adapter.GroupNoticeFromAdapter;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import json.GsonHelper;

import java.util.List;

/**
 * 查看单个人的表单
 */
public class GroupNoticeUserSingleFormActivity extends BaseTitleActivity {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rl_base)
    RecyclerView mForm;
    @BindView(R.id.el_empty)
    EmptyLayout mEmptyLayout;
    /**
     * Built again on each call to bindFormItems and handed the filtered configuration list itself.
     */
    private GroupNoticeFromAdapter noticeFormAdapter;
    //圈子ID
    private String groupId;
    //被查看的用户
    private String userOldName;
    private String userOldId;

    //填入用户的表单值并显示
    private void bindFormItems(List<GroupNoticeResponseFromBean> fb, GroupNoticeFromValueBean valueBean) {
        // A null or empty configuration list changes nothing, so the empty layout stays in the
        // loading state set by requestData.
        if (fb != null && fb.size() > 0) {
            for (int i = 0; i < fb.size(); i++) {
                GroupNoticeResponseFromBean bean = fb.get(i);
                // Items of type "T" get multi-item type 1 and all other types get 2; the adapter
                // uses this number to choose the item layout.
                if ("T".equals(bean.getMyItemType())) {
                    bean.setMultiItemType(1);
                } else {
                    bean.setMultiItemType(2);
                }
                // When the value response has no data, every item is kept and none of them gets a
                // value.
                if (null != valueBean) {
                    Object testValue = valueBean.getValue(bean.getItemId());
                    bean.setMyValue(testValue);
                    //删除值为空的项
                    if (null == testValue || "".equals(testValue)) {
                        // Removing shifts later items down one slot, so i is stepped back to
                        // recheck that slot. For example, with [A, B, C] and B empty: B is removed
                        // at i=1, i becomes 0, the loop raises it to 1 and C is checked next.
                        fb.remove(i);
                        i -= 1;
                    }
                }

            }
            noticeFormAdapter = new GroupNoticeFromAdapter(fb);
            // Read-only display with descriptions hidden, because this screen only shows another
            // user's answers.
            noticeFormAdapter.setEditable(false);
            noticeFormAdapter.setHideDesc(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mForm.setLayoutManager(layoutManager);
            mForm.setAdapter(noticeFormAdapter);
            // Hidden even if every item was filtered out, which leaves an empty list on screen.
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    private void requestData() {
        // Shown before the request starts so the loading state covers both chained calls.
        mEmptyLayout.setVisibility(View.VISIBLE);
        //加载中
        mEmptyLayout.setErrorType(2);
        ProjectMarketApi.getNoticeFormConfigs(groupId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object values) {
                super.onSuccess(request, values);
                BaseResponseListEntity<GroupNoticeResponseFromBean> listBean = GsonHelper.getGson().fromJson(values.toString(), new TypeToken<BaseResponseListEntity<GroupNoticeResponseFromBean>>() {
                }.getType());
                // Nested in the first callback, so the values are requested only after the
                // configuration has arrived, and listBean stays available to the inner callback.
                ProjectMarketApi.getNoticeEntryInfo(groupId, userOldId).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object values) {
                        super.onSuccess(request, values);
                        BaseResponseEntity<GroupNoticeFromValueBean> valueBeanEntity = GsonHelper.getGson().fromJson(values.toString(), new TypeToken<BaseResponseEntity<GroupNoticeFromValueBean>>() {
                        }.getType());
                        // The configuration list and the value object are matched by item id
                        // inside bindFormItems.
                        bindFormItems(listBean.getDatas(), valueBeanEntity.getDatas());
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object values) {
                        super.onFailure(request, e, values);
                        //加载失败
                        mEmptyLayout.setErrorType(1);
                    }
                }).execute();

            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object values) {
                //加载失败
                mEmptyLayout.setErrorType(1);
                super.onFailure(request, e, values);
            }
        }).execute();
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recycler_base;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing name extra is null, and string concatenation then puts "null" into the title
        // text.
        groupId = getIntent().getStringExtra("group_id");
        userOldName = getIntent().getStringExtra("group_user_old_name");
        userOldId = getIntent().getStringExtra("group_user_old_id");
        mTitle.setText(userOldName + "详情信息");
        // Started only after the ids are read, because both requests use groupId and userOldId.
        requestData();
    }

    @OnClick({R.id.iv_left_icon})
    public void onClick(View view) {
        // The left icon is the only view bound to this handler, and clicking it closes the screen.
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        }
    }
}
