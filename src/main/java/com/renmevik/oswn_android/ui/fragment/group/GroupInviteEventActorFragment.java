/*
 * Lists the group members who can be invited, pages through them with an optional keyword, and
 * sends the chosen set in one batch request. Selection lives in two fields: while allSelected is
 * false, selectedMembers holds the members picked by hand; while it is true, it holds the members
 * left out of select-all. onItemClick and the select-all button switch between these modes, and
 * preprocessResponse reapplies the marks to each loaded page. submitInvite turns the current mode
 * into either a list of user ids or a list of exclusions.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.group.GroupInviteUserSubBean;
import com.renmevik.oswn_android.bean.request.group.InviteUsersBean;
import com.renmevik.oswn_android.bean.response.group.GroupMemberListResponseBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.groupAllMemberAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请活动参与者
 */
public class GroupInviteEventActorFragment extends BaseListFragment2<GroupMemberListResponseBean> {
    @BindView(R.id.iv_all_check)
    ImageView mALlCheck;
    @BindView(R.id.tv_select)
    TextView mTvSelectSum;
    @BindView(R.id.but_invite_batch)
    Button mInviteBatch;
    @BindView(R.id.ll_footer_select)
    LinearLayout footerSelect;
    /**
     * itemId is sent as the project id; eventId fills both the from-act and the from-project field
     * of the list query.
     */
    private String itemId;
    private String eventId;
    /**
     * eventType is sent as the search type, sets the inviteType of a select-all submit, and
     * chooses the adapter mode.
     */
    private int eventType;
    private InviteListener listener;
    /**
     * Each entry keeps the nowSelect value it had when added: true for hand picks, false for
     * exclusions. preprocessResponse copies that value back onto freshly loaded rows.
     */
    private boolean allSelected;
    private ArrayList<GroupMemberListResponseBean> selectedMembers = new ArrayList<>();
    /**
     * Row count of the last page loaded without a keyword; search results leave it unchanged.
     */
    private int totalCount;
    private String keyword;
    /**
     * Selects manager invites over actor invites, both for the list query's inviteType (2 instead
     * of 1) and for the batch endpoint.
     */
    private boolean projectInvite;


    public static GroupInviteEventActorFragment newInstance(String itemId, String eventId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_item_id", itemId);
        bundle.putString("key_event_id", eventId);
        bundle.putInt("key_type", type);
        GroupInviteEventActorFragment fragment = new GroupInviteEventActorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        itemId = arguments.getString("intent_key_item_id");
        eventId = arguments.getString("key_event_id");
        eventType = arguments.getInt("key_type");
    }

    @Override
    public void initData() {
        super.initData();
        // Pull-to-refresh is switched off after the base setup, so reloads come only through
        // searchKeyword.
        mRefreshLayout.setEnabled(false);
    }

    @OnClick({R.id.iv_all_check, R.id.but_invite_batch})
    public void onClicke(View view) {
        switch (view.getId()) {
            case R.id.iv_all_check://全选
                if (mAdapter.getItems() == null || mAdapter.getItems().size()  <= 0) {
                    ToastUtils.showToast("没有可选项");
                    return;
                }
                // Toggling select-all drops both hand picks and exclusions, so the counter reads
                // all or none: with 40 members, it shows 40 of 40 or 0 of 40. Only rows already
                // loaded are marked here; later pages get their mark in preprocessResponse.
                allSelected = !allSelected;
                mTvSelectSum.setText(getString(R.string.group_094, allSelected ? totalCount : 0, totalCount));
                mALlCheck.setImageResource(allSelected? R.mipmap.user_checked:R.mipmap.user_un_checked);
                selectedMembers.clear();
                for (GroupMemberListResponseBean bean : mAdapter.getItems()) {
                    bean.setNowSelect(allSelected);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.but_invite_batch://开始邀请
                // A submit needs either select-all or at least one hand pick.
                if (!allSelected && selectedMembers.size() <= 0) {
                    ToastUtils.showToast("还没有选择");
                    return;
                }
                submitInvite();

                break;
        }
    }

    private void submitInvite() {
        ArrayList<String> ids = new ArrayList<>();
        for (GroupMemberListResponseBean bean : selectedMembers) {
            ids.add(bean.getId());
        }

        GroupInviteUserSubBean bean = new GroupInviteUserSubBean();
        bean.setProjectId(itemId);
        // Hand picks are sent as inviteType 1 with their user ids. Select-all sends the exclusions
        // instead: for eventType 5 or 6, inviteType is eventType - 2 (5 gives 3, 6 gives 4) and
        // eventId is the source activity; otherwise inviteType is 2 and eventId is the source
        // project.
        if (!allSelected) {
            bean.setInviteType(1)
                    .setUserIds(ids);
        } else {
            if (eventType == 5 || eventType == 6){
                bean.setInviteType(eventType-2)
                        .setExcludeUserIds(ids)
                        .setFromActId(eventId);
            }else{
                bean.setInviteType(2)
                        .setExcludeUserIds(ids)
                        .setFromProjectId(eventId);
            }

        }

        (projectInvite ? ProjectApi.batchInviteManagers(bean) : ProjectApi.batchInviteActors(bean))
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    // Shows the "message" string of the JSON result, posts MembersRefreshEvent(0)
                    // on the default EventBus, and then notifies the host listener if one is set.
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        String msg = null;
                        try {
                            msg = ((JSONObject) result).getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showToast(msg);
                        EventBus.getDefault().post(new ProjectMembersFragment2.MembersRefreshEvent(0));
                        if (listener!=null){
                            listener.onSucceed();
                        }
                    }
                })
                .execute();
    }

    /**
     * Host callbacks: onSucceed after a batch invite succeeds, and onSearchSucceed after a row is
     * toggled while a keyword is set.
     */
    public interface InviteListener {
        public void onSucceed();

        void onSearchSucceed();
    }
    @Override
    protected void updatePageIndex(int position) {
        super.updatePageIndex(position);
        InviteUsersBean inviteUsersBean = new InviteUsersBean();
        inviteUsersBean.setPage(mPageIndex) //页码
                .setSearchType(eventType)
                .setProjectId(itemId)
                .setFromActId(eventId)
                .setFromProjectId(eventId)
                .setInviteType(projectInvite?2:1)
                .setKeyword(keyword); // 关键字检索条件


        ProjectApi.inviteUsers(inviteUsersBean)
                .setShowLoading(false)
                .setListener(mHttpCallback)
                .execute();

    }

    @Override
    protected BaseResponseListEntity<GroupMemberListResponseBean> preprocessResponse(BaseResponseListEntity<GroupMemberListResponseBean> memberListResponseBeanBaseResponseListEntity) {
        // The total and the footer follow unfiltered loads only, so during a search the counter
        // keeps the full member count. In select-all mode the counter shows totalCount minus the
        // exclusions: 40 members with 3 excluded reads 37 of 40.
        if (TextUtils.isEmpty(keyword)){
            totalCount = memberListResponseBeanBaseResponseListEntity.getPageInfo().getRowCount();

            footerSelect.setVisibility(totalCount>0?View.VISIBLE:View.GONE);
            mTvSelectSum.setText(getString(R.string.group_094,allSelected? (totalCount-selectedMembers.size()):selectedMembers.size(),totalCount));
        }
        if (memberListResponseBeanBaseResponseListEntity.getDatas()!=null && memberListResponseBeanBaseResponseListEntity.getDatas().size() > 0){
            // Each new row starts at the current mode's default, and a matching id in
            // selectedMembers overrides it with the stored flag. This keeps marks consistent
            // across pages and searches.
            for (GroupMemberListResponseBean bean:memberListResponseBeanBaseResponseListEntity.getDatas()){
                bean.setNowSelect(allSelected);
                for (GroupMemberListResponseBean selectBean:selectedMembers){
                    if (bean.getId().equals(selectBean.getId())){
                        bean.setNowSelect(selectBean.isNowSelect());
                    }
                }
            }
        }
        return super.preprocessResponse(memberListResponseBeanBaseResponseListEntity);
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupMemberListResponseBean> createAdapter() {
        // eventType 4 passes 1 to the adapter; any other type passes 0.
        return new groupAllMemberAdapter(this, eventType == 4?1:0);
    }

    @Override
    public void onItemClick(int position, long id) {
        // Toggles the row and then updates the list. A row that leaves its mode's default is
        // added; a row that returns to the default has every entry with its id removed.
        GroupMemberListResponseBean bean = mAdapter.getItems().get(position);
        bean.setNowSelect(!bean.isNowSelect());
        if (!bean.isNowSelect() && allSelected){
            selectedMembers.add(bean);
        }else if (bean.isNowSelect() &&  !allSelected) {
            selectedMembers.add(bean);
        }else{
            for (int i = 0 ; i < selectedMembers.size(); i++){
                if (selectedMembers.get(i).getId().equals(bean.getId())){
                    selectedMembers.remove(selectedMembers.get(i));
                    // Stepping i back keeps the index on the slot that the next entry has moved
                    // into.
                    i--;
                }
            }
        }
        mAdapter.notifyItemChanged(position);
        if (!allSelected){
            mTvSelectSum.setText(getString(R.string.group_094,selectedMembers.size(),totalCount));
            // Picking every member turns into select-all with no exclusions, and excluding every
            // member turns back into an empty pick list. Example: with totalCount 3, the third
            // hand pick sets allSelected and clears the list.
            if (selectedMembers.size() == totalCount){
                allSelected = true;
                selectedMembers.clear();
                mALlCheck.setImageResource(R.mipmap.user_checked);
            }
        }else {
            mTvSelectSum.setText(getString(R.string.group_094,totalCount-selectedMembers.size(),totalCount));
            if (selectedMembers.size() == totalCount){
                allSelected = false;
                selectedMembers.clear();
                mALlCheck.setImageResource(R.mipmap.user_un_checked);
            }
        }
        if (!TextUtils.isEmpty(keyword) && listener!=null){
            listener.onSearchSucceed();
        }
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<GroupMemberListResponseBean>>() {
        }.getType();
    }

    @Override
    protected void onResultCode(int code) {
        super.onResultCode(code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_actor;
    }

    public void setInviteListener(InviteListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the keyword and reloads through onRefreshing, and hides the footer with the counter
     * and batch button while a keyword is set. footerSelect is null before the views are bound and
     * after unbind, hence the check.
     */
    public void searchKeyword(String keyword) {

        this.keyword = keyword;
        onRefreshing();
        if (footerSelect!=null){
            footerSelect.setVisibility(TextUtils.isEmpty(keyword)?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Returns to an empty hand-pick state and an unfiltered reload. mALlCheck is used without a
     * null check, so the views must already be bound.
     */
    public void clearSelection() {
        allSelected = false;
        mALlCheck.setImageResource(R.mipmap.user_un_checked);
        selectedMembers.clear();
        searchKeyword("");
    }

    /**
     * 设置是否邀请管理员
     */
    public void setProjectInvite(boolean projectInvite) {
        this.projectInvite = projectInvite;
    }
}
