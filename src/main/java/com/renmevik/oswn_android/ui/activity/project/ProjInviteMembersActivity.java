/*
 * Lists candidate users for a project item, lets the user tick several of them, shows each ticked
 * user as an avatar chip in a horizontal strip, and sends one batch invite on confirm. The intent
 * extra inviteType picks the mode: "manager" changes the list request, which rows can be clicked
 * and the invite endpoint. requestData sends each load either to the plain list or to a keyword
 * search, depending on the search box. Every response passes through rewriteEntity, so members
 * already in checkedMembers come back ticked. checkedMembers is the shared selection; it is kept
 * in step with the chip strip and with the confirm button's colour.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.MaxWidthHorizontalScrollView;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupInviteEventPersonActivity;
import com.renmevik.oswn_android.ui.adapter.InviteMemberListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.renmevik.oswn_android.utils.ScreenUtils;

/**
 * inviteType is assigned only in getRecyclerAdapter, and initData dereferences it after
 * super.initData(), so it relies on the base class having built the adapter by then.
 */
public class ProjInviteMembersActivity extends BaseRecyclerViewActivity<ProjectMembersInfo> {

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
    LinearLayout mGropuInviteGroup;
    @BindView(R.id.ll_group_invite_event)
    LinearLayout mGroupInviteEvent;
    /**
     * Current selection, matched by id; addCheckedMember keeps ids unique, and each entry has one
     * chip in mLlCheckedUser tagged with its id.
     */
    private List<ProjectMembersInfo> checkedMembers = new ArrayList<>();
    private List<ProjectMembersInfo> memberList = new ArrayList<>();
    private List<ProjectMembersInfo> pendingMembers = new ArrayList<>();
    private String pageRequestId;
    private String searchRequestId;
    /**
     * One-based page of the active keyword search, moved forward by requestData and rolled back by
     * onLoadingFailure.
     */
    private int searchPage = 1;
    private String inviteType;
    private boolean isTrackingChanges;
    private String itemId;
    /**
     * Keyword of the last search sent; empty means the plain list is showing. requestData compares
     * the box text with it to choose between restarting the search and fetching the next page.
     */
    private String searchKeyword = "";
    /**
     * True while the search box holds text; it makes a row click select the user and clear the box
     * instead of toggling.
     */
    private boolean searching;
    private boolean isActorInvite;

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_045;
    }

    @Override
    protected void initData() {
        itemId = getIntent().getStringExtra("intent_key_item_id");
        isActorInvite = getIntent().getBooleanExtra("key_is_actor_yaoq", false);
        super.initData();
        // Pull-to-refresh is off; reloads come only from search input and load-more.
        mRefreshLayout.setEnabled(false);
        // Confirm starts grey because nothing is selected yet.
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        adjustSearchWidth();
        mEtSearch.setOnKeyListener(new SearchKeyListener());
        mEtSearch.addTextChangedListener(new SearchTextWatcher());
        mErrorLayout.setOnLayoutClickListener(this);
        if (inviteType.equals("manager")) {
            mTvTitle.setText(R.string.proj_management_045);
        } else if (inviteType.equals("actor")) {
            mTvTitle.setText(R.string.proj_management_047);
        }
        // For an actor invite, the rows that open the group and event pickers are hidden.
        if (isActorInvite) {
            mGropuInviteGroup.setVisibility(View.GONE);
            mGroupInviteEvent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLoadingSuccess(String data) {
        super.onLoadingSuccess(data);
        // Hides the section title when the list is empty after a load.
        if (mAdapter.getItems().size() <= 0) {
            mTvSearchTitle.setVisibility(View.GONE);
        } else {
            mTvSearchTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        // An empty box loads the normal list. A changed keyword or a refresh restarts the search at
        // page 1. The same keyword again on a load-more means the next page.
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            searchKeyword = "";
            requestMembers(mBasePage);
        } else {
            if (!searchKeyword.equals(mEtSearch.getText().toString().trim())) {
                searchPage = 1;
                searchKeyword = mEtSearch.getText().toString().trim();
                searchMembers(searchKeyword, searchPage);
            } else {
                // Page 0 comes from a refresh and restarts at 1; any other page asks for the next
                // one. For example, after "ab" has loaded page 2, a load-more requests page 3.
                searchPage = page == 0 ? 1 : searchPage + 1;
                searchMembers(searchKeyword, searchPage);
            }
        }
    }

    @Override
    protected void onLoadingFailure(String code) {
        // Undoes the increment from requestData after a failed search load-more, so a retry asks
        // for the same page again. For example, page 3 fails, searchPage returns to 2, and the
        // next load-more requests 3. Refreshes and page 1 are left alone.
        if (!mIsRefresh && !TextUtils.isEmpty(searchKeyword) && searchPage > 1) {
            searchPage--;
        }
        super.onLoadingFailure(code);
    }

    @Override
    protected BaseResponseListEntity<ProjectMembersInfo> rewriteEntity(BaseResponseListEntity<ProjectMembersInfo> entity) {
        // Marks the entries before the base class handles the entity, so the ticks from earlier
        // pages or searches are already set on the items the adapter receives.
        markCheckedInEntity(entity);
        return super.rewriteEntity(entity);
    }

    /**
     * Compares ids, not object identity, because each response holds its own objects. This only
     * sets the flag and never clears it. A null entity or null data list is skipped.
     */
    private void markCheckedInEntity(BaseResponseListEntity<ProjectMembersInfo> entity) {
        if (entity == null || entity.getDatas() == null) {
            return;
        }
        List<ProjectMembersInfo> items = entity.getDatas();
        for (ProjectMembersInfo checked : checkedMembers) {
            for (ProjectMembersInfo info : items) {
                if (info.getId().equals(checked.getId())) {
                    info.setChecked(true);
                }
            }
        }
    }

    private void requestMembers(int page) {
        HttpRequest request;
        // Manager mode uses the paged endpoint; the other endpoint takes no page, so page is
        // ignored there.
        if (inviteType.equals("manager")) {
            mTvSearchTitle.setText("群成员");
            request = ProjectApi.getInviteManagerActors(itemId, page);
        } else {
            request = ApiRequests2.getAttentionUsersForInvite(itemId);
        }
        request.setListener(mCallback).execute();
        // Stores the URL of the request just sent.
        pageRequestId = request.getUrl();
    }

    private void searchMembers(String keywords, int page) {
        // Uses the same mCallback as the plain list, so search results also go through
        // rewriteEntity and onLoadingFailure. No loading indicator is shown.
        OswnRequest request = ApiRequests2.searchInviteMemberUsers(itemId, keywords, page);
        request.setShowLoading(false).setListener(mCallback);
        request.execute();
        searchRequestId = request.getUrl();
    }

    @Override
    protected void onItemClick(ProjectMembersInfo item, int position) {
        // In manager mode only role 2 is blocked; in other modes every non-zero role is blocked.
        if (inviteType.equals("manager")) {
            if (item.getRole() == 2) {
                return;//已经拥有权限的用户不能点击
            }
        } else {
            if (item.getRole() != 0) {
                return;//已经拥有权限的用户不能点击
            }
        }
        // While searching, a click only selects and never deselects. Clearing the box fires
        // SearchTextWatcher, which sets searching to false and reloads the plain list.
        if (searching) {
            if (!item.isChecked()) {
                item.setChecked(true);
            }
            mEtSearch.clearFocus();
            mEtSearch.setText("");
        } else {
            item.setChecked(!item.isChecked());
            mAdapter.notifyDataSetChanged();
        }
        // Syncs the chip strip with the item's new checked state.
        if (item.isChecked()) {
            addCheckedMember(item);
        } else {
            removeCheckedMember(item);
        }
        searching = false;
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A repeated id returns early, so the same user never gets two chips.
     */
    private void addCheckedMember(final ProjectMembersInfo member) {
        for (ProjectMembersInfo checked : checkedMembers) {
            if (checked.getId().equals(member.getId())) {
                return;
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        CircleImageView imgView = new CircleImageView(this);

        layoutParams.setMargins(6, 6, 6, 6);

        ImageLoader.load(member.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68", imgView);
        // Tapping a chip deselects that member.
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCheckedMember(member);
            }
        });
        // The id tag is how removeCheckedMember finds this chip again.
        imgView.setTag(member.getId());
        mLlCheckedUser.addView(imgView, layoutParams);

        checkedMembers.add(member);

        //修改大小
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgView.getLayoutParams();
        params.width = DensityUtils.dpToPx(getResources(), 34);
        params.height = DensityUtils.dpToPx(getResources(), 34);
        imgView.setLayoutParams(params);

        // Waits 200 ms before scrolling so the new chip is laid out and the strip can scroll to
        // its end.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mHsvChecked.fullScroll(ScrollView.FOCUS_RIGHT);
            }
        }, 200);
        // Confirm turns green and the search icon hides whenever at least one member is selected.
        if (checkedMembers.size() < 1) {
            mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
            mIvSearchIcon.setVisibility(View.VISIBLE);
        } else {
            mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
            mIvSearchIcon.setVisibility(View.GONE);
        }
    }

    private void removeCheckedMember(ProjectMembersInfo member) {
        // Ids are unique in the list, so at most one entry matches.
        for (int i = 0; i < checkedMembers.size(); i++) {
            if (checkedMembers.get(i).getId().equals(member.getId())) {
                checkedMembers.remove(i);
            }
        }
        // Clears the flag on the object passed in; the list is redrawn so its row loses the tick.
        member.setChecked(false);
        mAdapter.notifyDataSetChanged();
        mLlCheckedUser.removeView(mLlCheckedUser.findViewWithTag(member.getId()));
        if (checkedMembers.size() < 1) {
            mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
            mIvSearchIcon.setVisibility(View.VISIBLE);
        } else {
            mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
            mIvSearchIcon.setVisibility(View.GONE);
        }
    }

    private void adjustSearchWidth() {
        // Makes the search box the screen width less 50dp; for example, 1080px at density 3 gives
        // 1080 - 150 = 930px.
        float max = ScreenUtils.getScreenWidth();
        max -= DensityUtils.dpToPx(50);
        ViewGroup.LayoutParams params = mEtSearch.getLayoutParams();
        params.width = (int) max;
        mEtSearch.setLayoutParams(params);
    }

    private void resizeSearchBox(int action) {
        float max = ScreenUtils.getScreenWidth();
        Log.e("data", "" + mLlCheckedUser.getWidth());
        if (action == 0) {
            if (checkedMembers.size() >= 1) {
                max -= mLlCheckedUser.getWidth() - DensityUtils.dpToPx(34);
            } else {
                max -= mLlCheckedUser.getWidth();
            }
        } else {
            max -= mLlCheckedUser.getWidth() + DensityUtils.dpToPx(50);
        }

        if (max < DensityUtils.dpToPx(45)) {
            return;
        }

        ViewGroup.LayoutParams params = mEtSearch.getLayoutParams();
        params.width = (int) max;
        mEtSearch.setLayoutParams(params);
        mEtSearch.requestLayout();
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_confirm;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_invite_members;
    }

    /**
     * A single handler for the ButterKnife click bindings; the group and event rows open other
     * pickers and pass the item id and whether this is a manager invite.
     */
    @OnClick({R.id.tv_right_title, R.id.iv_left_icon,R.id.ll_group_invite_group,R.id.ll_group_invite_event})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_right_title:
                confirmInvite();
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_group_invite_group:
                GroupInviteGroupPersonActivity.startInviteGroupPersonACtivity(itemId,inviteType.equals("manager"));
                break;
            case R.id.ll_group_invite_event:
                GroupInviteEventPersonActivity.startGroupInviteEventPerson(itemId,inviteType.equals("manager"));
                break;

        }
    }

    private void confirmInvite() {
        // With nothing selected, no request is sent.
        if (checkedMembers == null || checkedMembers.size() < 1) {
            return;
        }
        HttpRequest request;
        ArrayList<String> ids = new ArrayList<>();
        for (ProjectMembersInfo member : checkedMembers) {
            ids.add(member.getId());
            // Removes the id tag from each chip as its id is collected.
            if (mLlCheckedUser != null && mLlCheckedUser.findViewWithTag(member.getId()) != null)
                mLlCheckedUser.findViewWithTag(member.getId()).setTag(null);
        }
        if (inviteType.equals("manager")) {
            request = ApiRequests2.batchInviteMembers(itemId, ids);
        } else {
            request = ApiRequests2.batchInviteActors(itemId, ids);
        }
        // On success it shows a toast, posts a refresh event for the members list and closes the
        // screen. A failure leaves the screen open.
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                ToastUtils.showToastRes(R.string.proj_management_053);
                EventBus.getDefault().post(new ProjectMembersFragment2.MembersRefreshEvent(0));
                finish();
            }
        });
        request.execute();
    }

    private class SearchKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on the key-down of Enter, so one press triggers one search.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    // Empties the list before the refresh so the search results replace it instead
                    // of adding to it.
                    mAdapter.clearData();
                    searching = true;
                    mTvSearchTitle.setText(R.string.proj_management_046);
                    // Sets the page to 0 before the refresh; requestData then restarts the search
                    // at page 1.
                    searchPage = 0;
                    onRefreshing();
                }
            }
            // Returning false lets the EditText still handle the key.
            return false;
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit, including the clearing done in onItemClick, sets the search mode and
            // reloads; an empty box brings back the plain list.
            if (TextUtils.isEmpty(s)) {
                searching = false;
            } else {
                searching = true;
            }
            onRefreshing();
        }
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
        }.getType();
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> getRecyclerAdapter() {
        // Reads the mode here, not in initData, because this is where inviteType is set first; the
        // adapter uses it to render each row.
        inviteType = getIntent().getStringExtra("inviteType");

        InviteMemberListAdapter adapter = new InviteMemberListAdapter(this);
        adapter.setRole(inviteType);
        return adapter;
    }
}
