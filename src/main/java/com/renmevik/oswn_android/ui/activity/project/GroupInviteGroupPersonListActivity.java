/*
 * Shows the members who can be invited into a project as managers or as participants, loads them
 * page by page through ProjectApi.inviteUsers, and lets the user pick members one at a time or all
 * at once. startInviteGroupPersonListActivity packs the extras that initData reads. requestData
 * builds each query from keyword and currentPage, and rewriteEntity refreshes the total and
 * re-marks earlier picks on every page that arrives. onItemClick and the all-check button keep
 * selectedCount and allSelected in step with the items' selection flags. sendInvite then either
 * posts the picks locally through EventBus when there is no project id, or sends a batch invite to
 * the server.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.request.group.GroupInviteUserSubBean;
import com.renmevik.oswn_android.bean.request.group.InviteUsersBean;
import com.renmevik.oswn_android.bean.response.group.GroupMemberListResponseBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.groupAllMemberAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 群内所有人员，邀请管理员/参加者时候使用
 */

public class GroupInviteGroupPersonListActivity extends BaseRecyclerViewActivity<GroupMemberListResponseBean> {

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView mTitle;
    /**
     * 全选按钮
     */
    @BindView(R.id.iv_all_check)
    ImageView mAllCheck;
    /**
     * 搜索输入框
     */
    @BindView(R.id.et_search)
    TextView mSearch;
    /**
     * 选上的人数：当前选择的/总数
     */
    @BindView(R.id.tv_select)
    TextView mSelectText;
    /**
     * 批量邀请按钮
     */
    @BindView(R.id.but_invite_batch)
    Button mInviteBatch;

    /**
     * 是否为邀请管理员
     */
    private boolean isManager;
    /**
     * 当前已选择人员数量
     */
    private int selectedCount;
    /**
     * 总数
     */
    private int totalCount;
    /**
     * 当前已选择人员列表
     */
    private ArrayList<ProjectMembersInfo> selectedMembers;
    /**
     * 当前页
     */
    private int currentPage;
    /**
     * 群内成员列表
     */
    private List<GroupMemberListResponseBean> groupMembers;
    /**
     * 关键词
     */
    private String keyword = "";
    /**
     * 全选
     */
    private boolean allSelected;

    /**
     * Project to invite into; when empty, the screen works in local mode: picks are kept in
     * selectedMembers and posted as an event instead of being sent to the server.
     */
    private String projectId;
    /**
     * Sent as fromProjectId in both the list query and the exclude-style invite.
     */
    private String adminId;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_member;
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
    protected int getTitleRes() {
        return 0;
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic parameter at runtime, so Gson parses the
     * list response into GroupMemberListResponseBean entries.
     */
    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<GroupMemberListResponseBean>>() {
        }.getType();
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    /**
     * The extras are read before super.initData(), so isManager and projectId are already set if
     * the base class builds the adapter or requests data during that call.
     */
    @Override
    protected void initData() {
        projectId = getIntent().getStringExtra("intent_key_item_id");
        adminId = getIntent().getStringExtra("admin_id");
        selectedMembers = getIntent().getParcelableArrayListExtra("ago_select_list");
        isManager = getIntent().getBooleanExtra("is_manager", false);
        //初始化
        super.initData();
        // Pull-to-refresh is turned off; reloads come only from changes to the search text.
        mRefreshLayout.setEnabled(false);
        // Only in local mode is the count seeded from the earlier picks; with a project id it
        // starts at 0.
        if (TextUtils.isEmpty(projectId)) {
            if (selectedMembers != null) {
                selectedCount = selectedMembers.size();
            }
        }
        bindSearchWatcher();
        updateTitle();
    }

    /**
     * Request code 0 starts a fresh search at page 1, and any other code moves one page on; for
     * example, after pages 1 and 2 have loaded, a load-more asks for page 3. searchType is 3 for
     * managers and 4 otherwise.
     */
    @Override
    protected void requestData(int requestCode) {
        super.requestData(requestCode);
        if (requestCode == 0) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        InviteUsersBean bean = new InviteUsersBean();
        bean.setPage(currentPage).setSearchType(isManager ? 3 : 4).
                setProjectId(projectId).setFromProjectId(adminId).setKeyword(keyword);
        ProjectApi.inviteUsers(bean).setShowLoading(false).setListener(mCallback).execute();
    }

    /**
     * A failed load-more steps currentPage back, so a retry asks for the same page again: if page
     * 3 fails, the page goes back to 2 and the next load-more asks for 3 again.
     */
    @Override
    protected void onLoadingFailure(String code) {
        if (!mIsRefresh && currentPage > 1) {
            currentPage--;
        }
        super.onLoadingFailure(code);
    }

    /**
     * totalCount comes from the page info's row count and feeds the selected/total label. In local
     * mode, each incoming page is matched against the earlier picks by user id, and matching rows
     * are marked selected before the base class takes them.
     */
    @Override
    protected BaseResponseListEntity<GroupMemberListResponseBean> rewriteEntity(BaseResponseListEntity<GroupMemberListResponseBean> responseListEntity) {
        totalCount = responseListEntity.getPageInfo().getRowCount();
        mSelectText.setText(getString(R.string.group_094, selectedCount, totalCount));
        if (TextUtils.isEmpty(projectId)) {
            if (null != selectedMembers && selectedMembers.size() > 0) {//本地记录选过的人
                List<GroupMemberListResponseBean> members = responseListEntity.getDatas();
                for (ProjectMembersInfo im : selectedMembers) {
                    for (GroupMemberListResponseBean m : members) {
                        if (im.getUserId().equals(m.getId())) {
                            m.setNowSelect(true);
                        }
                    }
                }
            }
        }
        return super.rewriteEntity(responseListEntity);
    }

    /**
     * The count changes according to the state before the toggle: an item that was selected lowers
     * it. allSelected becomes false at 0 and true at totalCount, and otherwise keeps its value.
     * For example, with a total of 5 and all selected, deselecting one gives a count of 4 and
     * allSelected stays true.
     */
    @Override
    protected void onItemClick(GroupMemberListResponseBean data, int position) {
        super.onItemClick(data, position);
        //计算当前选中的人员
        selectedCount = data.isNowSelect() ? selectedCount - 1 : selectedCount + 1;
        data.setNowSelect(!data.isNowSelect());
        mAdapter.notifyItemChanged(position);
        //全选checkbox处理
        if (selectedCount == 0) {
            allSelected = false;
        } else if (selectedCount == totalCount) {
            allSelected = true;
        }
    }

    /**
     * Adapter mode 0 is used for manager invites and 1 for participant invites.
     */
    @Override
    protected LoadMoreRecyclerAdapter<GroupMemberListResponseBean> getRecyclerAdapter() {
        return new groupAllMemberAdapter(this, isManager ? 0 : 1);
    }

    /**
     * 修改标题
     */
    private void updateTitle() {
        mTitle.setText(isManager ? R.string.project_051 : R.string.project_050);
    }

    /**
     * 绑定搜索输入变化事件
     */
    private void bindSearchWatcher() {
        // Every text change stores the keyword, empties the adapter and requests page 1, so each
        // keystroke starts a new query.
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //根据内容改变来搜索
                keyword = s.toString();
                mAdapter.clearData();
                requestData(0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 邀请管理员/参与者
     */
    private void sendInvite(boolean file, boolean bieQuan) {
        if (mAdapter.getItems() == null || mAdapter.getItems().size() <= 0) {
            ToastUtils.showToast("还没有选择");
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        // In local mode, selectedMembers is rebuilt from scratch: an existing list is cleared and
        // a missing one is created.
        if (TextUtils.isEmpty(projectId)) {
            if (selectedMembers == null) {
                selectedMembers = new ArrayList<>();
            } else {
                selectedMembers.clear();
            }
        }
        //遍历
        for (GroupMemberListResponseBean bean : mAdapter.getItems()) {
            // With bieQuan false, selected ids are collected; with it true, unselected ids are
            // collected as exclusions. For example, with A selected and B not, the result is [A]
            // in the first case and [B] in the second.
            if (!bieQuan && bean.isNowSelect()) {
                ids.add(bean.getId());
            } else if (bieQuan && !bean.isNowSelect()) {
                ids.add(bean.getId());
            }
            // The local list always holds the selected items, whatever bieQuan is, and is rebuilt
            // as a ProjectMembersInfo with checked set.
            if (TextUtils.isEmpty(projectId) && bean.isNowSelect()) {
                ProjectMembersInfo pm = new ProjectMembersInfo();
                pm.setAvatar(bean.getAvatar()).setUserId(bean.getId()).setRole(bean.getIdentityType()).setNickname(bean.getNickname());
                pm.setChecked(true);
                selectedMembers.add(pm);
            }
        }
        // An empty id list stops here with a toast unless select-all is on, where it means
        // nobody is excluded.
        if (!bieQuan && ids.size() <= 0) {
            ToastUtils.showToast("还没有选择");
            return;
        }
        if (TextUtils.isEmpty(projectId)) {
            // The event code CODE_INVITE_MEMBERS_CONFIRMED and the selected list are posted before finish(), so the
            // creating screen gets them before this one closes.
            EventBus.getDefault().post(new InviteMembersForCreateGroupActivity.MembersEvent(RequestCodes.CODE_INVITE_MEMBERS_CONFIRMED, selectedMembers));
            setResult(RESULT_OK);
            finish();
        } else {
            // Invite type 1 carries explicit user ids. Type 2 carries excluded ids plus
            // fromProjectId, so the server invites everyone else.
            GroupInviteUserSubBean bean = new GroupInviteUserSubBean();
            bean.setProjectId(projectId);
            if (!bieQuan) {
                bean.setInviteType(1).setUserIds(ids);
            } else {
                bean.setInviteType(2).setExcludeUserIds(ids).setFromProjectId(adminId);
            }
            (!file ? ProjectApi.batchInviteActors(bean) : ProjectApi.batchInviteManagers(bean)).setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpRequest, Object o) {
                    ToastUtils.showToastRes(R.string.proj_management_053_1);
                    setResult(RESULT_OK);
                    EventBus.getDefault().post(new ProjectMembersFragment2.MembersRefreshEvent(0));
                    finish();
                }
            }).execute();
        }

    }

    /**
     * 如果当前是是未选中状态，点击之后需要选中所有
     * 如果当前是选中状态，点击之后取消选择所有
     */
    @OnClick({R.id.iv_left_icon, R.id.iv_all_check, R.id.but_invite_batch})
    void click(View view) {
        // The invite button passes isManager as the file flag and allSelected as bieQuan.
        switch (view.getId()) {
            case R.id.iv_left_icon: {
                finish();
                break;
            }
            case R.id.but_invite_batch: {
                sendInvite(isManager, allSelected);
                break;
            }
            // Only the loaded items are toggled; allSelected flips whatever their state, and
            // selectedCount is set to 0 or totalCount.
            case R.id.iv_all_check: {
                if (allSelected) {
                    for (GroupMemberListResponseBean bean : mAdapter.getItems()) {
                        bean.setNowSelect(false);
                    }
                    selectedCount = 0;
                    mAllCheck.setImageResource(R.mipmap.user_un_checked);
                } else {
                    for (GroupMemberListResponseBean bean : mAdapter.getItems()) {
                        bean.setNowSelect(true);
                    }
                    selectedCount = totalCount;
                    mAllCheck.setImageResource(R.mipmap.user_checked);
                }
                allSelected = !allSelected;
                // A full refresh is used because every loaded row may have changed.
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 启动
     *
     * @param ids    项目id
     * @param gId    来源项目id(可选)
     * @param list   之前选过的列表(可选)
     * @param isFile 是否为邀请管理员
     */
    public static void startInviteGroupPersonListActivity(String ids, String gId, ArrayList<ProjectMembersInfo> list, boolean isFile, int reqCode) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", ids);
        intent.putExtra("admin_id", gId);
        intent.putExtra("ago_select_list", list);
        intent.putExtra("is_manager", isFile);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.GroupInviteGroupPersonList", intent, reqCode);
    }
}
