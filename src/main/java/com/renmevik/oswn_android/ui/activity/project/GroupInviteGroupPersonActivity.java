/*
 * Paged, searchable list of groups from which members can be invited. Each change to the search
 * text clears the list and loads page 1 with the new keyword. Load-more requests move on to the
 * next page. Tapping a group opens its member list with request code 99, passing the item id,
 * group id, already selected members and manager flag. If that screen returns OK, this one also
 * returns OK and closes.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.response.group.GroupInviteGroupResponseBean;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.GroupInviteGroupAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 *  @description 群项目>权限设置>邀请群成员
 */
public class GroupInviteGroupPersonActivity extends BaseRecyclerViewActivity<GroupInviteGroupResponseBean> {
    private String itemId;

    /**
     * Intent extra keys for the already-selected members, the manager flag and the admin id.
     */
    public static final String KEY_AGO_SELECT_LIST = "ago_select_list"; // 已选取人员列表
    public static final String KEY_IS_MANAGER = "is_manager"; // 当前用户是否是管理者
    public static final String KEY_ADMIN_ID = "admin_id"; // 项目管理员/负责人ID

    @BindView(R.id.et_search)
    TextView mSearch;

    /**
     * Filled from KEY_AGO_SELECT_LIST; the static starter does not put that extra, so it is null
     * when this screen is launched through it.
     */
    private ArrayList<ProjectMembersInfo> selectedMembers; // 已选中人员列表

    private boolean isManager; // 当前用户是否是管理者

    private String searchKeyword = "";

    /**
     * 1-based page number: requestData(0) resets it and any other type advances it.
     */
    private int pageNo = 1;

    @OnClick(R.id.iv_left_icon)
    void click(View view) {
        if (R.id.iv_left_icon == view.getId()) {
            finish();
        }
    }

    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;

    /**
     * Sends only the item id and the manager flag; the router opens the screen by path.
     */
    public static void startInviteGroupPersonACtivity (String itemId, boolean isManager) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra(KEY_IS_MANAGER, isManager);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInviteGroupPerson", intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invite_group_person;
    }

    @Override
    protected void initData() {
        super.initData();
        // requestData does not use itemId, so reading the extras after super.initData() is enough
        // for loading; onItemClick is what needs it.
        itemId = getIntent().getStringExtra("intent_key_item_id");
        selectedMembers = getIntent().getParcelableArrayListExtra(KEY_AGO_SELECT_LIST);
        isManager = getIntent().getBooleanExtra(KEY_IS_MANAGER, false);
        // mSearch is injected by the generated binding; the watcher is attached here.
        setupSearchWatcher();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 matches the request code passed in onItemClick. The returned data is ignored, and
        // only RESULT_OK is passed back with no intent.
        if(resultCode == Activity.RESULT_OK && requestCode == 99){
            // 跳转管理人员列表后
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void requestData(int type) {
        // The base class is called first, before pageNo changes.
        super.requestData(type);

        // Type 0 means refresh and any other value means next page. Calls with types 0, 1, 1
        // request pages 1, 2 and 3.
        if (type == 0) {
            pageNo = 1;
        }else{
            pageNo ++;
        }

        OswnRequest request = ProjectApi.getInviteActorManagements(pageNo, searchKeyword);
        request.setListener(this.mCallback);
        // Loading display is off for list requests, including the ones fired on every keystroke.
        request.setShowLoading(false);
        request.execute();
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<GroupInviteGroupResponseBean>>() {}.getType();
    }


    @Override
    protected void onItemClick(GroupInviteGroupResponseBean bean, int position) {
        // 跳转群成员列表页
        super.onItemClick(bean, position);
        // Request code 99 brings the result back to onActivityResult above.
        com.renmevik.oswn_android.ui.activity.group.GroupInviteGroupPersonListActivity.startInviteGroupPersonListActivity(
                itemId, bean.getId(), selectedMembers, isManager, 99);
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupInviteGroupResponseBean> getRecyclerAdapter() {
        return new GroupInviteGroupAdapter(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_196;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupSearchWatcher() {
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, deletions included, sets the keyword, empties the adapter and
                // reloads page 1. Typing "ab" sends two requests, one for "a" and one for "ab".
                searchKeyword = s.toString();
                mAdapter.clearData();
                requestData(0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
