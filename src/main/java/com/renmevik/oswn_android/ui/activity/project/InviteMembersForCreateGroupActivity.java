/*
 * Lets the user pick members to invite while creating a group: it loads the current user's
 * invitable users into a list, filters them by keyword search, and keeps each chosen member both
 * in checkedMembers and as a tappable avatar in a horizontal row. Each response is rewritten by
 * getNewDataContent so chosen members show as checked. onLoadingSuccess then copies the adapter's
 * items into allMembers or searchResults by matching the loaded URL, which lets clearing the
 * search restore the full list and keeps check marks in step across both. Preselected members
 * arrive as a sticky MembersEvent once EventBus registration happens in onCreateView. Confirming
 * posts the chosen list as another MembersEvent and closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.MaxWidthHorizontalScrollView;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.CreateProjectInviteMemberListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.renmevik.oswn_android.utils.ScreenUtils;

public class InviteMembersForCreateGroupActivity extends BaseRecyclerViewActivity<ProjectMembersInfo> {
    @BindView(R.id.ll_checked_user)
    LinearLayout mLlCheckedUser;
    @BindView(R.id.hsv_has_checked)
    MaxWidthHorizontalScrollView mHsvChecked;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search_title)
    TextView mTvSearchTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_error_layout)
    TextView mTvEmptyTip;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.ll_group_invite_group)
    LinearLayout mGroupInviteGroup;

    /**
     * Members currently chosen, in the order added; each has one avatar in mLlCheckedUser tagged
     * with its user id, and addCheckedMember refuses a second entry with the same id.
     */
    private ArrayList<ProjectMembersInfo> checkedMembers = new ArrayList<>();
    /**
     * Copy of the adapter items from the last successful full-list request; null until that
     * request succeeds, and the search-clear path refills the adapter from it.
     */
    private List<ProjectMembersInfo> allMembers;
    /**
     * Copy of the last search result, kept so removeCheckedMember can clear check marks on those
     * items too.
     */
    private List<ProjectMembersInfo> searchResults;
    /**
     * URL of the latest full-list request; onLoadingSuccess compares the loaded URL with this and
     * searchUrl to decide which copy to refresh.
     */
    private String membersUrl;
    private String searchUrl;
    /**
     * True while search text is present; decides whether item taps and error-layout retries act on
     * search results or on the full list.
     */
    private boolean searching;
    /**
     * Filled from the sticky preselection event; drawn as chosen at start and handed to the group
     * picker.
     */
    private ArrayList<ProjectMembersInfo> preselectedMembers = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_invite_members;
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> getRecyclerAdapter() {
        return new CreateProjectInviteMemberListAdapter(this);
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
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_045;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_confirm;
    }

    /**
     * Skips the member when one with the same user id is already chosen, otherwise adds a tappable
     * avatar that deselects on tap. The avatar is tagged with the user id so removeCheckedMember
     * and confirmMembers can find it with findViewWithTag.
     */
    private void addCheckedMember(final ProjectMembersInfo projectMembersInfo){
        for(ProjectMembersInfo temp : checkedMembers){
            if (temp.getUserId().equals(projectMembersInfo.getUserId())){
                return;
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        CircleImageView circleImageView = new CircleImageView(this);
        // setMargins takes raw pixels, so these margins are not scaled like the 34 dp size set
        // below.
        layoutParams.setMargins(6, 6, 6 ,6);
        ImageLoader.load(projectMembersInfo.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68", circleImageView);
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCheckedMember(projectMembersInfo);
            }
        });
        circleImageView.setTag(projectMembersInfo.getUserId());
        mLlCheckedUser.addView(circleImageView, layoutParams);
        checkedMembers.add(projectMembersInfo);
        // The WRAP_CONTENT and MATCH_PARENT sizes only apply until here, where both are replaced
        // with 34 dp converted to pixels.
        layoutParams = (LinearLayout.LayoutParams) circleImageView.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(getResources(), 34);
        layoutParams.height = DensityUtils.dpToPx(getResources(), 34);
        circleImageView.setLayoutParams(layoutParams);
        // The scroll is posted 200 ms later so it runs after the new avatar has been added and the
        // row laid out again.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHsvChecked.fullScroll(View.FOCUS_RIGHT);
            }
        }, 200);
        if (checkedMembers.size() < 1) {
            mIvSearchIcon.setVisibility(View.VISIBLE);
        }else{
            mIvSearchIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Deselects a member everywhere it can appear: matching ids leave checkedMembers, and the
     * passed object is unchecked. The same user in both cached lists is unchecked as well, since
     * separate loads can hold separate objects for one user. The adapter is then refreshed and the
     * tagged avatar removed.
     */
    private void removeCheckedMember(ProjectMembersInfo projectMembersInfo){
        for(int i = 0; i < checkedMembers.size(); i++){
            if (checkedMembers.get(i).getUserId().equals(projectMembersInfo.getUserId())){
                checkedMembers.remove(i);
            }
        }
        projectMembersInfo.setChecked(false);
        if (searchResults != null && searchResults.size() > 0) {
            for (ProjectMembersInfo item : searchResults) {
                if (item.getUserId().equals(projectMembersInfo.getUserId())) {
                    item.setChecked(false);
                }
            }
        }

        if (allMembers != null && allMembers.size() > 0) {
            for (ProjectMembersInfo item : allMembers) {
                if (item.getUserId().equals(projectMembersInfo.getUserId())) {
                    item.setChecked(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // Finds the avatar by the user-id tag set in addCheckedMember.
        mLlCheckedUser.removeView(mLlCheckedUser.findViewWithTag(projectMembersInfo.getUserId()));

        // The search icon shows only while nothing is chosen.
        if (checkedMembers.size() < 1) {
            mIvSearchIcon.setVisibility(View.VISIBLE);
        }else{
            mIvSearchIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the search field a width of screen width minus DensityUtils.dpToPx(50); if that call
     * returns 150 on a 1080 px screen, the field gets 930 px.
     */
    private void adjustSearchBarWidth(){
        //为搜索栏设置固定宽度，等输入的是否再自适应改变
        float width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(50);
        ViewGroup.LayoutParams layoutParams = mEtSearch.getLayoutParams();
        layoutParams.width = (int) width;
        mEtSearch.setLayoutParams(layoutParams);
    }

    /**
     * Sends the full-list request through the shared mCallback and records its URL so
     * onLoadingSuccess recognises its response.
     */
    private void requestAllMembers(){
        HttpRequest httpRequest = ApiRequests2
                .getInviteAttentionUsers(SessionManager.getInstance().getUserId());
        httpRequest.setListener(mCallback);
        httpRequest.execute();
        membersUrl = httpRequest.getUrl();
    }

    /**
     * Gson type for list responses; getNewDataContent parses with it too.
     */
    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>(){}.getType();
    }

    /**
     * If the sticky event was delivered at registration, preselectedMembers is already filled
     * here, so their avatars appear at once. The full-list response arrives later and, through
     * getNewDataContent, shows them checked because they are then in checkedMembers.
     */
    @Override
    protected void initData() {
        super.initData();
        adjustSearchBarWidth();
        requestAllMembers();
        if (preselectedMembers.size() > 0) {
            // 面熟已传递选中项, 回填
            restoreCheckedMembers();
        }
        mEtSearch.setOnKeyListener(new SearchKeyListener());
        mEtSearch.addTextChangedListener(new SearchTextWatcher());
        // Error-layout clicks reach onClick, which retries either the search or the full list.
        mErrorLayout.setOnLayoutClickListener(this);
        mTvTitle.setText(R.string.proj_management_047);
        mErrorLayout.setNoDataContent(getString(R.string.project_028));
        mGroupInviteGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 90 is the request code click uses to open the group picker; a confirmed result there
        // closes this screen too.
        if (resultCode == Activity.RESULT_OK && requestCode == 90) {
            // 团队选人确认
            this.finish();
        }
    }

    /**
     * True only when at least one member is chosen, the case in which getNewDataContent marks
     * chosen ids in incoming data.
     */
    @Override
    protected boolean isNeedChangeDataContent() {
        return (checkedMembers != null && checkedMembers.size() > 0);
    }

    /**
     * Parses a raw list response and marks received members whose user id is in checkedMembers,
     * then returns it as JSON again. Example: with A and B chosen and a response of A and C, A is
     * set checked and C keeps its parsed flag; with nothing chosen every member is set unchecked.
     * If parsing yields null, Gson writes the text null.
     */
    @Override
    protected String getNewDataContent(String baseResponse) {
        BaseResponseListEntity baseResponse2 = (BaseResponseListEntity) GsonHelper.getGson().fromJson(baseResponse, getType());
        if(baseResponse2 != null && baseResponse2.getDatas() != null){
            List<ProjectMembersInfo> receiveMembers =  baseResponse2.getDatas();
            if (checkedMembers.size() > 0){
                for(ProjectMembersInfo checkedMember : checkedMembers){
                    for(ProjectMembersInfo member : receiveMembers){
                        if (member.getUserId().equals(checkedMember.getUserId())){
                            member.setChecked(true);
                        }
                    }
                }
            }else{
                for(ProjectMembersInfo member : receiveMembers){
                    member.setChecked(false);
                }
            }
        }
        return new Gson().toJson(baseResponse2);
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    /**
     * Copies the adapter items into the cache whose URL matches; an empty URL or any other URL
     * updates neither. A newer search replaces searchUrl, so a late response from an older search
     * is not cached. A copy is needed because the adapter is cleared and refilled on every search.
     */
    @Override
    protected void onLoadingSuccess(String url) {
        super.onLoadingSuccess(url);
        if (!TextUtils.isEmpty(url)) {
            if (url.equals(membersUrl)) {
                allMembers = new ArrayList<>();
                allMembers.addAll(mAdapter.getItems());
            }else if(url.equals(searchUrl)){
                searchResults = new ArrayList<>();
                searchResults.addAll(mAdapter.getItems());
            }
        }
    }

    /**
     * During a search a tap only ever selects, copies the flag onto the same user in allMembers
     * and clears the search box; outside a search a tap toggles the flag. Either way the resulting
     * flag chooses between addCheckedMember and removeCheckedMember.
     */
    @Override
    protected void onItemClick(ProjectMembersInfo projectMembersInfo, int position) {
        if(searching){
            if (!projectMembersInfo.isChecked()){
                projectMembersInfo.setChecked(true);
            }
            // allMembers is null if the full list has not loaded yet, so it is only updated once
            // it exists.
            if (allMembers != null) {
                for(ProjectMembersInfo items : allMembers){
                    if (projectMembersInfo.getUserId().equals(items.getUserId())){
                        items.setChecked(projectMembersInfo.isChecked());
                    }
                }
            }
            // setText("") fires SearchTextWatcher.onTextChanged at once, which leaves search mode
            // and refills the adapter from allMembers.
            mEtSearch.clearFocus();
            mEtSearch.setText("");
        }else{
            if (projectMembersInfo.isChecked()) {
                projectMembersInfo.setChecked(false);
            }else{
                projectMembersInfo.setChecked(true);
            }
            mAdapter.notifyDataSetChanged();
        }

        if (projectMembersInfo.isChecked()) {
            addCheckedMember(projectMembersInfo);
        }else{
            removeCheckedMember(projectMembersInfo);
        }
        searching = false;
    }

    /**
     * Retry handler for the error layout: repeats the request for whichever list is on screen.
     */
    @Override
    public void onClick(View v) {
        if (searching){
            searchMembers();
        }else{
            requestAllMembers();
        }
    }

    /**
     * Back closes the screen; the group entry opens the group picker with the preselected members
     * under ago_select_list and code 90; the confirm title sends the chosen list.
     */
    @OnClick({R.id.iv_left_icon, R.id.ll_group_invite_group, R.id.tv_right_title})
    void click(View view){
        switch(view.getId()){
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_group_invite_group:
                Intent intent = new Intent();
                intent.putExtra("ago_select_list", preselectedMembers);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.GroupInviteGroupPerson",
                        intent, 90);
                break;
            case R.id.tv_right_title:
                confirmMembers();
                break;
            default:
        }
    }

    /**
     * Sticky so a MembersEvent posted before registration is still delivered; only what CODE_INVITE_MEMBERS_PRESELECTED
     * carries preselected members.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receivePreselectedMembers(MembersEvent event){
        if (event.what == RequestCodes.CODE_INVITE_MEMBERS_PRESELECTED) {
            preselectedMembers = event.getMembers();
        }
    }

    /**
     * Enter key-down searches the current text again; returning false lets the EditText handle the
     * key as well.
     */
    private class SearchKeyListener implements View.OnKeyListener{
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                mAdapter.clearData();
                searching = true;
                mTvSearchTitle.setText(R.string.proj_management_046);
                searchMembers();
            }
            return false;
        }
    }

    /**
     * Searches on every text change; once the text is empty it leaves search mode and restores the
     * cached full list.
     */
    private class SearchTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                searching = false;
                // Both branches refill the adapter from allMembers; they differ in the adapter
                // state and the error-layout type set when the cached list is missing or empty.
                if (allMembers != null && allMembers.size() >= 1) {
                    mErrorLayout.setErrorType(4);
                    mAdapter.clearData();
                    mAdapter.appendItemsPosted(allMembers, mRecyclerView);
                }else{
                    mAdapter.clearData();
                    mAdapter.appendItemsPosted(allMembers, mRecyclerView);
                    mAdapter.setState(1, true);
                    mErrorLayout.setErrorType(isNeedEmptyView() ? 3 : 4);
                }
                mTvSearchTitle.setText(R.string.me_004);
            } else {
                mAdapter.clearData();
                searching = true;
                mTvSearchTitle.setText(R.string.proj_management_046);
                searchMembers();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Works out the room left beside the avatar row and applies it to the search field, changing
     * nothing when under 45 dp would remain. For position 0 with members chosen, one 34 dp avatar
     * is subtracted from the row width; for other positions 50 dp is added to it.
     */
    private void updateSearchBarWidth(int checkedMemberViewPosition) {
        Log.e("data", mLlCheckedUser.getWidth() + "");
        float occupiedWidth;
        if (checkedMemberViewPosition == 0) {
            occupiedWidth = checkedMembers.size() >= 1 ? mLlCheckedUser.getWidth() - DensityUtils.dpToPx(34)
                    : mLlCheckedUser.getWidth();
        } else{
            occupiedWidth = mLlCheckedUser.getWidth() + DensityUtils.dpToPx(50);
        }

        float width = ScreenUtils.getScreenWidth() - occupiedWidth;
        if (width < DensityUtils.dpToPx(45)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mEtSearch.getLayoutParams();
        layoutParams.width = (int) width;
        mEtSearch.setLayoutParams(layoutParams);
        mEtSearch.requestLayout();
    }

    /**
     * Searches with the trimmed text and records the URL so the response is stored as
     * searchResults.
     */
    private void searchMembers(){
        HttpRequest httpRequest = ApiRequests2
                .searchInviteMemberUsersByKeyword(mEtSearch.getText().toString().trim());
        httpRequest.setListener(mCallback);
        httpRequest.execute();
        searchUrl = httpRequest.getUrl();
    }

    /**
     * Draws an avatar for each preselected member; addCheckedMember skips repeated user ids.
     */
    private void restoreCheckedMembers() {
        for (ProjectMembersInfo tmp : preselectedMembers) {
            addCheckedMember(tmp);
        }
    }

    /**
     * Tags are cleared before posting the result as event CODE_INVITE_MEMBERS_CONFIRMED; the list object itself is passed,
     * not a copy.
     */
    private void confirmMembers() {
        for (ProjectMembersInfo checkedMember : checkedMembers) {
            // 清除头像视图的标签
            mLlCheckedUser.
                    findViewWithTag(checkedMember.getUserId())
                    .setTag(null);
        }
        EventBus.getDefault().post(
                new MembersEvent(RequestCodes.CODE_INVITE_MEMBERS_CONFIRMED, checkedMembers));
        finish();
    }

    /**
     * Activity calls this for each view inflated through it, so the isRegistered check keeps
     * registration to one. Registering during inflation delivers a sticky preselection event on
     * registration.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Undoes the registration made in onCreateView.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Event with a what code and a member list, received for preselection and posted on
     * confirmation.
     */
    public static class MembersEvent extends Message2{
        private ArrayList<ProjectMembersInfo> members;

        public MembersEvent(int what, ArrayList<ProjectMembersInfo> members){
            super(what);
            this.members = members;
        }

        public ArrayList<ProjectMembersInfo> getMembers() {
            return members;
        }
    }
}
