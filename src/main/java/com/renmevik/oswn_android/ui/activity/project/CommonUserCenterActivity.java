/*
 * Shows a user's profile page: a header with name, intro, counts and badges sits above a
 * sliding-tab pager of activity, article and project lists, plus a fourth "more" page when the
 * viewed user is the logged-in one. initData reads the user id from the intent, lays out the
 * own-or-other buttons and calls refreshProfile, whose response fills the header through
 * showUserInfo and then builds the pager with setupViewPager. Later EventBus events fetch the same
 * endpoint again, either through refreshUserInfo, which redraws only the header, or, after a
 * login, through loadUserProfile, which also rebuilds the pager. Two filter buttons above the
 * activity and project pages keep a selection per page in activityTabState and projectTabState and
 * pass a catalog number to the matching list fragment.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.UserBaseInfoEntity;
import com.renmevik.oswn_android.bean.response.CommonUserCenterInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.EditUserInfoActivity;
import com.renmevik.oswn_android.ui.activity.me.MeHonorActivity;
import com.renmevik.oswn_android.ui.activity.me.MyFollowedPeopleActivity;
import com.renmevik.oswn_android.ui.activity.message.PrivateMessageActivity;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.fragment.activity.UserActivityListFragment;
import com.renmevik.oswn_android.ui.fragment.article.MyArticleListFragment;
import com.renmevik.oswn_android.ui.fragment.me.MeFragment;
import com.renmevik.oswn_android.ui.fragment.me.MyFollowedPeopleFragment;
import com.renmevik.oswn_android.ui.fragment.me.UserCenterSelfMoreFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.headerViewPager.HeaderViewPager;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CommonUserCenterActivity extends BaseTitleActivity {
    @BindView(R.id.scrollableLayout)
    HeaderViewPager mScrollHeader;
    @BindView(R.id.rl_title_bar)
    LinearLayout mRlTitleBar;
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.status_bar_fix_top)
    View mStatusBarFixTop;
    @BindView(R.id.status_bar_fix)
    View mStatusBarFix;
    @BindView(R.id.ll_other_operate)
    LinearLayout mLlOtherOperate;
    @BindView(R.id.iv_go_honor)
    ImageView mGoHonor;
    @BindView(R.id.bt_follow)
    Button mBtFollow;
    @BindView(R.id.bt_edit_user_info)
    Button mBtEditUserInfo;
    @BindView(R.id.ll_my_info)
    LinearLayout mMyInfo;
    @BindView(R.id.iv_go_honor_my)
    ImageView mMyGoHonor;
    @BindView(R.id.iv_user_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.iv_auth_icon)
    ImageView mIvAuthIcon;
    @BindView(R.id.iv_singing_icon)
    ImageView mIvSingingIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.tv_extra_info)
    TextView mTvExtraInfo;
    @BindView(R.id.tv_contribution)
    TextView mTvContribution;
    @BindView(R.id.tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.tv_attention_label)
    TextView mTvAttentionLabel;
    @BindView(R.id.tv_follower_num)
    TextView mTvFollowerNum;
    @BindView(R.id.tab_nav)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_viewPager)
    ViewPager mVp;
    @BindView(R.id.ll_admin_actor)
    LinearLayout mAdminAndActorTop;
    @BindView(R.id.but_home_admin)
    Button mHomeAdmin;
    @BindView(R.id.but_home_actor)
    Button mHomeActor;
    @BindView(R.id.tv_follower_label)
    TextView mTvFollowerLabel;

    /**
     * Pages in tab order: 0 activities, 1 articles, 2 projects, and 3 "more" only on your own
     * profile. setupViewPager replaces the list on each call, and the adapter and the header's
     * scroll tracking read it by position.
     */
    public List<BaseFragment> fragments;
    /**
     * Reassigned on every getPageTitle call, so it holds three or four titles depending on whether
     * the profile is the logged-in user's.
     */
    private String[] tabTitles;
    /**
     * Page last reported by onPageSelected; the filter toggles act only when it is 0 (activities)
     * or 2 (projects).
     */
    private int currentPage = 0;
    /**
     * Profile owner's id, first read from the intent and replaced by the server's id in
     * loadUserProfile; comparing it with the session's id is how every "is this my profile" branch
     * decides.
     */
    private String userId;
    /**
     * Last parsed profile; null until a response arrives, and showUserInfo overwrites it with
     * every response, including one with no data.
     */
    private CommonUserCenterInfoEntity userInfo;

    /**
     * Filter selection for the activity page: 0 none, 1 admin, 2 actor. setupViewPager sets it to
     * 2 to match the activity fragment's starting catalog 2.
     */
    private int activityTabState;
    /**
     * Same encoding as activityTabState but for the projects page; it starts at 0 because the
     * project fragment starts on catalog 4, which the toggles treat as unfiltered.
     */
    private int projectTabState;
    private ProjectListFragment projectListFragment;//项目列表
    private UserActivityListFragment activityListFragment;//活动列表

    /**
     * Event whose UPDATE_USER_INFO code makes udpateUserInfo fetch the profile again and redraw
     * the header.
     */
    public static class UpdateUserInfoEvent extends Message2 {
        public static final int UPDATE_USER_INFO = 1;

        public UpdateUserInfoEvent(int what) {
            super(what);
        }
    }

    /**
     * Fills the header from the response's data, or closes the activity when that data is null.
     * Each call stores the data in userInfo first, so click handlers and later calls see the
     * newest profile.
     */
    private void showUserInfo(BaseResponseEntity<CommonUserCenterInfoEntity> resp) {
        userInfo = resp.getDatas();
        if (userInfo != null) {
            // A total of 0 or less hides both the contribution line and the extra-info line
            // instead of showing zeros; a positive total fills both with thousands-formatted
            // numbers.
            if (userInfo.getTotalValue() > 0) {
                mTvContribution.setText(getString(R.string.user_038, ChineseNumberFormatter.formatThousands(userInfo.getTotalValue())));
                mTvExtraInfo.setText(getString(R.string.user_039, ChineseNumberFormatter.formatThousands(userInfo.getPublisWords()),
                        ChineseNumberFormatter.formatThousands(userInfo.getEditCount()), ChineseNumberFormatter.formatThousands(userInfo.getAcceptedCount())));
            } else {
                mTvContribution.setVisibility(View.GONE);
                mTvExtraInfo.setVisibility(View.GONE);
            }

            mTvTitleName.setText(userInfo.getNickname());
            mTvUserName.setText(userInfo.getNickname());
            // An empty or null intro falls back to a fixed placeholder string.
            mTvIntro.setText(TextUtils.isEmpty(userInfo.getIntro()) ? getString(R.string.user_041) : userInfo.getIntro());
            mTvAttentionNum.setText(String.valueOf(userInfo.getAttentionUserCount()));
            mTvFollowerNum.setText(String.valueOf(userInfo.getFollowerCount()));

            // The avatar URL gets a fixed image-processing query suffix appended before loading
            // into the round view.
            ImageLoader.load(userInfo.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/166/h/166", mCivAvatar);

            // The followed state picks both label and style; the click handler's onSuccess
            // callbacks later apply the same pairs when the state flips.
            if (userInfo.isFollowed()) {
                mBtFollow.setText(R.string.me_130);
                mBtFollow.setBackground(getResources().getDrawable(R.drawable.invite_bt_bg));
                mBtFollow.setTextColor(getResources().getColor(R.color.main_green));
            } else {
                mBtFollow.setText(R.string.me_133);
                mBtFollow.setBackground(getResources().getDrawable(R.drawable.selector_button_bg_default));
            }

            // Any non-zero isSigned shows the signed badge.
            mIvSingingIcon.setVisibility(userInfo.getIsSigned() == 0 ? View.GONE : View.VISIBLE);
            // The auth badge shows only for certification status 2; the next branch then picks its
            // image by account type: 0 or 2 gets the person icon, 1 the organisation icon, and any
            // other type keeps the layout's image.
            mIvAuthIcon.setVisibility(userInfo.getCertificationStatus() == 2 ? View.VISIBLE : View.GONE);

            if (userInfo.getCertificationStatus() == 2 && (userInfo.getAccountType() == 0 || userInfo.getAccountType() == 2)) {
                mIvAuthIcon.setImageResource(R.mipmap.person_auth);
            } else if (userInfo.getCertificationStatus() == 2 && userInfo.getAccountType() == 1){
                mIvAuthIcon.setImageResource(R.mipmap.org_auth);
            }

            // Both honor icons share one rule: hidden when the prize image count is 0, shown
            // otherwise.
            if(userInfo.getPrizeImgCount()==0){
                mGoHonor.setVisibility(View.GONE);
                mMyGoHonor.setVisibility(View.GONE);
            }else {
                mGoHonor.setVisibility(View.VISIBLE);
                mMyGoHonor.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }
    }

    /**
     * Builds the page fragments into the list that setupViewPager has just created, so it must not
     * run before that list exists. The insertion order sets tab positions and must match
     * getPageTitle's titles and the content counts in setupViewPager.
     */
    private void initFragments() {
        projectListFragment = new ProjectListFragment();
        // Catalog 4 is the value both filter toggles restore when a project filter is cleared, so
        // the project page starts unfiltered.
        projectListFragment.setParams(4, true, userId);
        MyArticleListFragment articleListFragment = new MyArticleListFragment();
        articleListFragment.setUserParams(userId, true);
        activityListFragment = new UserActivityListFragment();
        // Catalog 2 is the value toggleActorFilter sets for the activity page, matching
        // activityTabState = 2 and the actor button highlighted in setupViewPager.
        activityListFragment.setParams(2, true, true, userId);
        fragments.add(activityListFragment);
        fragments.add(articleListFragment);
        fragments.add(projectListFragment);

        // Only your own profile gets the extra page; on the shown paths userInfo is already set by
        // showUserInfo, so the counts bundle is filled.
        if (userId.equals(SessionManager.getInstance().getUserId())) {
            UserCenterSelfMoreFragment moreFragment = new UserCenterSelfMoreFragment();
            if (userInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("favoriteCount", userInfo.getFavoriteCount());
                bundle.putInt("tempSaveCount", userInfo.getTemporaryCount());
                bundle.putInt("bookMarkCount", userInfo.getBookmarkCount());
                moreFragment.setArguments(bundle);
            }
            fragments.add(moreFragment);
        }
    }

    /**
     * Rebuilds the whole pager from a non-null profile: a new fragment list, a new adapter,
     * listeners, and a first page chosen by content. loadUserProfile calls it again after a login,
     * so each call starts from a fresh list.
     */
    private void setupViewPager(CommonUserCenterInfoEntity t) {
        fragments = new ArrayList<>();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both status-bar spacer views take the system status bar's height so the custom title bar
        // sits below it.
        params.height = StatusBarUtils.getStatusBarHeight(this);
        mStatusBarFix.setLayoutParams(params);
        mStatusBarFixTop.setLayoutParams(params);

        // Title bar and its spacer start fully transparent; the scroll listener below fades them
        // in as the header scrolls away.
        mRlTitleBar.setAlpha(0);
        mStatusBarFix.setAlpha(0);
        initFragments();
        // Drops any child views before the new adapter is attached, since this method can run more
        // than once on the same pager.
        mVp.removeAllViews();
        // The header tracks one page's scrollable content at a time; it starts with page 0 and
        // onPageSelected switches it.
        mScrollHeader.setCurrentScrollableContainer(fragments.get(0));
        final UserCenterPagerAdapter adapter = new UserCenterPagerAdapter(getSupportFragmentManager(), fragments);
        mVp.setAdapter(adapter);
        mTabLayout.setViewPager(mVp);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the header's scroll target, currentPage and the filter button row in step
                // with the visible page.
                mScrollHeader.setCurrentScrollableContainer(fragments.get(position));
                currentPage = position;
                updateHomeTabs(currentPage);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });

        mScrollHeader.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Fraction of the header scrolled away; with currentY 150 and maxY 300 the bar and
                // spacer are half opaque and the title stays hidden, since it only appears at
                // exactly 1.
                float scale = currentY * 1.0f / maxY;
                mRlTitleBar.setAlpha(scale);
                mStatusBarFix.setAlpha(scale);
                if (scale == 1) {
                    mTvTitleName.setAlpha(1);
                } else {
                    mTvTitleName.setAlpha(0);
                }
            }
        });
        // The header stops scrolling once only 39dp plus the status bar height remain, the space
        // the title bar covers; at density 3 with a 72px status bar that is 117 + 72 = 189px.
        mScrollHeader.setTopOffset((int) (DensityUtils.dpToPx(39) + StatusBarUtils.getStatusBarHeight(this)));

        // Highlights the actor button to match the actor filter that the activity page starts
        // with.
        setTabColors(mHomeActor, R.color.blue_base, mHomeAdmin, R.color.text_color_333);

        // Only the first three pages are counted, in tab order, so the "more" page is never picked
        // automatically.
        activityTabState = 2;
        ArrayList<Integer> hasContentsIndex = new ArrayList();
        hasContentsIndex.add(t.getMangementActivityCount() + t.getJoinActivityCount());
        hasContentsIndex.add(t.getArticleCount());
        hasContentsIndex.add(t.getManageProjectCount() + t.getInvolvementProjectCount());

        // open the first tab that has content
        for (int i = 0; i < hasContentsIndex.size(); i++) {
            // Opens the first page whose count is above 0; with 0 activities and 3 articles it
            // opens page 1. When all counts are 0 the loop exits without moving the pager or
            // calling updateHomeTabs.
            if (hasContentsIndex.get(i) > 0) {
                mVp.setCurrentItem(i);
                updateHomeTabs(i);
                return;
            }
        }
    }

    /**
     * Shows the edit button and own-info row for your own profile, or the follow and message row
     * otherwise, and relabels the two count captions for other users. It reads userId, so it must
     * run after that field is set.
     */
    private void updateOperateButtons() {
        if (userId.equals(SessionManager.getInstance().getUserId())) {
            mLlOtherOperate.setVisibility(View.GONE);
            mBtEditUserInfo.setVisibility(View.VISIBLE);
            mMyInfo.setVisibility(View.VISIBLE);
        } else {
            mLlOtherOperate.setVisibility(View.VISIBLE);
            mBtEditUserInfo.setVisibility(View.GONE);
            mMyInfo.setVisibility(View.GONE);
            mTvAttentionLabel.setText(R.string.user_049);
            mTvFollowerLabel.setText(R.string.user_050);
        }
    }

    @OnClick({R.id.bt_follow, R.id.bt_send_letter, R.id.but_home_actor, R.id.but_home_admin, R.id.iv_finish,
            R.id.iv_go_honor, R.id.ll_show_more_info, R.id.ll_base_info, R.id.bt_edit_user_info,
            R.id.ll_attention_num, R.id.ll_follower_num, R.id.iv_go_honor_my})
    void click(View view) {
        // Single handler for every bound view, branching on the clicked id.
        switch (view.getId()) {
            case R.id.bt_follow:
                // Without a session, following only shows a dialog whose positive action opens the
                // login screen.
                if (!SessionManager.getInstance().isLoggedIn()) { // 判断是否登录
                    DialogUtils.buildAlertDialog(CommonUserCenterActivity.this,
                            getString(R.string.common_tip),
                            getString(R.string.login_023),
                            getString(R.string.login_024),
                            getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);

                                }
                            }).show();
                } else if (userInfo != null) {
                    // The click does nothing until a profile has loaded. The label and flag only
                    // flip in onSuccess, so the button keeps its old state until the server answers.
                    if (userInfo.isFollowed()) {
                        // Already followed: a successful reply turns the button back to the
                        // unfollowed look and clears the flag.
                        HttpRequest request = ApiRequests2.getUserAttention(userId);
                        // A null request means none could be built; a toast is shown and nothing
                        // else changes.
                        if (request != null) {
                            request.setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object response) {
                                    mBtFollow.setText(R.string.me_133);
                                    mBtFollow.setBackground(getResources().getDrawable(R.drawable.selector_button_bg_default));
                                    mBtFollow.setTextColor(getResources().getColor(R.color.white));
                                    userInfo.setFollowed(false);
                                    // This activity also subscribes to ScoreEvent, so the post
                                    // makes its refresh handler fetch the profile and redraw the
                                    // counts.
                                    EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                                }
                            });
                            request.execute();
                        } else {
                            ToastUtils.showToastRes(R.string.error_tip_005);
                        }
                    } else {
                        HttpRequest request = ApiRequests2.addPersonAttentionUser(userId);
                        if (request != null) {
                            request.setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object response) {
                                    mBtFollow.setText(R.string.me_130);
                                    mBtFollow.setBackground(getResources().getDrawable(R.drawable.invite_bt_bg));
                                    userInfo.setFollowed(true);
                                    mBtFollow.setTextColor(getResources().getColor(R.color.main_green));
                                    EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                                }
                            });
                            request.execute();
                        } else {
                            ToastUtils.showToastRes(R.string.error_tip_004);
                        }
                    }
                }
                break;
            case R.id.bt_send_letter:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    DialogUtils.buildAlertDialog(CommonUserCenterActivity.this,
                            getString(R.string.common_tip),
                            getString(R.string.login_023),
                            getString(R.string.login_024),
                            getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);

                                }
                            }).show();
                } else {
                    // Checks the account on the server with a loading indicator; a true "result"
                    // in "datas" opens a chat with this profile's nickname and id, otherwise a
                    // dialog offers to open phone binding.
                    ApiRequests2.checkRealnameAuthOrOverseas().setShowLoading(true).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {

                            JSONObject jsonObject = (JSONObject) response;
                            JSONObject datas = jsonObject.optJSONObject("datas");

                            if (datas.optBoolean("result")) {
                                Intent intent = new Intent();
                                intent.putExtra("name", userInfo.getNickname());
                                intent.putExtra("receiverId", userInfo.getId());
                                intent.putExtra(PrivateMessageActivity.INTENT_KEY_MSG_RESOURCE, PrivateMessageActivity.INTENT_KEY_MSG_RESOURCE_CHAT);
                                ActivityRouter.getInstance().startActivity(".ui.activity.message.PrivateMessage", intent);
                            } else {
                                DialogUtils.buildAlertDialog(CommonUserCenterActivity.this, getString(R.string.user_010),
                                        getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.user_014),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                AppRouter.openBindPhone();
                                            }
                                        }).show();
                            }
                        }
                    }).execute();
                }
                break;
            // Both filter buttons defer to toggles that act only on pages 0 and 2.
            case R.id.but_home_actor://主页点击演员按钮
                toggleActorFilter();
                break;
            case R.id.but_home_admin:
                toggleAdminFilter();
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_go_honor:
            case R.id.iv_go_honor_my:
                // Built for both honor icons, so the honors screen opens for either layout.
                Intent intent = new Intent();
                // KEY_IS_ME says whether the profile is your own, as updateOperateButtons decides it.
                intent.putExtra(MeHonorActivity.KEY_IS_ME, userId.equals(SessionManager.getInstance().getUserId()));
                intent.putExtra(MeHonorActivity.KEY_ME_ID, userId);
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MeHonor", intent);
                break;
            case R.id.bt_edit_user_info:
                openEditUserInfo();
                break;
            case R.id.ll_show_more_info:
            case R.id.ll_base_info:
                Intent showInfoIntent = new Intent();
                // Passes the current profile object, which is null if no response has arrived yet.
                showInfoIntent.putExtra("data", userInfo);
                ActivityRouter.getInstance().startActivity(".ui.activity.me.UserInfoDetail", showInfoIntent);
                break;
            case R.id.ll_attention_num:
                // Your own profile opens the dedicated followed-users screen; any other profile,
                // or an empty session id, opens the generic list in "my_follow" mode for userId.
                if (!TextUtils.isEmpty(SessionManager.getInstance().getUserId()) && SessionManager.getInstance().getUserId().equals(userId)) {
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.MyConcerned");
                } else {
                    Intent followIntent = new Intent();
                    followIntent.putExtra(MyFollowedPeopleActivity.INTENT_KEY_FOLLOW_DATA_TYPE, "my_follow");
                    followIntent.putExtra("intent_key_user_id", userId);
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.MyFollowedPeople", followIntent);
                }
                break;
            case R.id.ll_follower_num:
                // The follower list always uses the generic screen in "follow_me" mode, own
                // profile or not.
                Intent followerIntent = new Intent();
                followerIntent.putExtra(MyFollowedPeopleActivity.INTENT_KEY_FOLLOW_DATA_TYPE, "follow_me");
                followerIntent.putExtra("intent_key_user_id", userId);
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyFollowedPeople", followerIntent);
                break;
        }
    }

    /**
     * userId must be read before updateOperateButtons and refreshProfile, since both use it.
     */
    @Override
    protected void initData() {
        super.initData();
        // The base title bar is hidden because the layout supplies its own bar, faded in by the
        // scroll listener.
        hideTitleBar();
        userId = getIntent().getStringExtra("intent_key_user_id");
        updateOperateButtons();
        refreshProfile();
    }

    /**
     * The inflater calls onCreateView for each view it creates, so the isRegistered check keeps
     * the activity from registering twice. Registering here, before the content is inflated, means
     * events are received for the activity's whole life.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreateView so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Score updates, including those this activity posts after a follow change, trigger a
     * header-only refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MeFragment.ScoreEvent e) {
        if (e.what == MeFragment.ScoreEvent.WHAT_SCORE_UPDATE) {
            refreshUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void udpateUserInfo(UpdateUserInfoEvent e) {
        if (e.what == UpdateUserInfoEvent.UPDATE_USER_INFO) {
            refreshUserInfo();
        }
    }

    /**
     * Only an avatar event with code 1 triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAvatar(EditUserInfoActivity.AvatarChangedEvent e) {
        if (e.what == 1) {
            refreshUserInfo();
        }
    }

    /**
     * A login with code 1 reloads the whole profile and pager, because whether this is your own
     * profile can change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent e) {
        if (e.what == 1) {
            loadUserProfile();
        }
    }

    /**
     * A refresh from the followed-people list updates the header counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MyFollowedPeopleFragment.PeopleRefreshEvent e) {
        if (e.what == MyFollowedPeopleFragment.PeopleRefreshEvent.WHAT_REFRESH_PEOPLE) {
            refreshUserInfo();
        }
    }

    /**
     * Toggles the actor filter on the visible page. On projects, selecting sets catalog 3 and
     * state 2, clearing sets catalog 4 and state 0; on activities, selecting sets catalog 2 and
     * state 2, clearing sets catalog 3 and state 0. Pages 1 and 3 are ignored, since
     * updateHomeTabs hides the buttons there.
     */
    private void toggleActorFilter() {//演员按钮
        if (currentPage == 2) {//项目页面
            if (projectTabState != 2) {//未选中状态
                // Selecting actor also greys the admin button, so going straight from admin to
                // actor leaves only one highlighted.
                setTabColors(mHomeActor, R.color.blue_base, mHomeAdmin, R.color.text_color_333);
                if (projectListFragment != null) {
                    projectListFragment.setCatalog(3);
                }
                projectTabState = 2;
            } else {//选中状态
                setTabColors(mHomeActor, R.color.text_color_333333, mHomeAdmin, R.color.text_color_333);
                if (projectListFragment != null) {
                    projectListFragment.setCatalog(4);
                }
                projectTabState = 0;
            }
        } else if (currentPage == 0) {//活动页面
            if (activityTabState != 2) {//未选中状态
                setTabColors(mHomeActor, R.color.blue_base, mHomeAdmin, R.color.text_color_333);
                if (activityListFragment != null) {
                    activityListFragment.setCatalog(2);
                }
                activityTabState = 2;
            } else {//选中状态
                // Clearing recolors only the actor button; admin is already grey, because
                // selecting actor greyed it.
                mHomeActor.setTextColor(getResources().getColor(R.color.text_color_333));
                if (activityListFragment != null) {
                    activityListFragment.setCatalog(3);
                }
                activityTabState = 0;
            }
        }
    }

    /**
     * Mirror of toggleActorFilter for the admin button: selecting sets catalog 1 and state 1 on
     * either page, and clearing restores catalog 4 on projects or 3 on activities with state 0.
     */
    private void toggleAdminFilter() {//管理员按钮
        if (currentPage == 2) {//项目页面
            if (projectTabState != 1) {//未选中状态
                setTabColors(mHomeAdmin, R.color.blue_base, mHomeActor, R.color.text_color_333333);
                if (projectListFragment != null) {
                    projectListFragment.setCatalog(1);
                }
                projectTabState = 1;
            } else {//选中状态
                mHomeAdmin.setTextColor(getResources().getColor(R.color.text_color_333333));
                if (projectListFragment != null) {
                    projectListFragment.setCatalog(4);
                }
                projectTabState = 0;
            }
        } else if (currentPage == 0) {//活动页面
            if (activityTabState != 1) {//未选中状态
                setTabColors(mHomeAdmin, R.color.blue_base, mHomeActor, R.color.text_color_333333);
                if (activityListFragment != null) {
                    activityListFragment.setCatalog(1);
                }
                activityTabState = 1;
            } else {//选中状态
                mHomeAdmin.setTextColor(getResources().getColor(R.color.text_color_333));
                if (activityListFragment != null) {
                    activityListFragment.setCatalog(3);
                }
                activityTabState = 0;
            }
        }
    }

    /**
     * Pager adapter that shares the activity's fragment list by reference and serves pages from it
     * by position.
     */
    public class UserCenterPagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> pageFragments;
        private Fragment primaryFragment;

        public UserCenterPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            pageFragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Four titles for your own profile and three otherwise, the same counts initFragments
            // builds for each case.
            if (userId.equals(SessionManager.getInstance().getUserId())) {
                tabTitles = new String[]{"我的活动", "我的文章", "我的云协作", "更多"};
            } else {
                tabTitles = new String[]{"TA的活动", "TA的文章", "TA的云协作"};
            }
            return tabTitles[position];
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                this.primaryFragment = (Fragment) object;
            }
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        public Fragment getCurrentFragment() {
            return primaryFragment;
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        /**
         * POSITION_NONE makes the pager treat every existing page as removed after a data change,
         * so all pages are created again.
         */
        @Override
        public int getItemPosition(Object object) {
            //这样才能每次都刷新
            return POSITION_NONE;
        }
    }

    /**
     * Initial load: fills the header and then builds the pager from the same data. A response with
     * empty data skips the pager, and showUserInfo closes the screen.
     */
    private void refreshProfile() {
        // Initial fetch for the profile in userId; unlike refreshUserInfo it shows a loading
        // indicator and goes on to build the pager.
        OswnRequest request = ApiRequests2.getUserCenter(userId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // A null response is ignored; otherwise the JSON text is parsed through Gson with
                // the generic type from getUserInfoType.
                if (response != null) {
                    BaseResponseEntity<CommonUserCenterInfoEntity> resp = GsonHelper.getGson().fromJson(response.toString(), getUserInfoType());
                    showUserInfo(resp);
                    if (resp.getDatas() != null) {
                        setupViewPager(resp.getDatas());
                    }
                }
            }
        });
        request.setShowLoading(true);
        request.execute();
    }

    /**
     * Sets the first button's colour to firstColorRes and the second's to secondColorRes. Callers
     * pass admin or actor in either slot.
     */
    private void setTabColors(Button first, int firstColorRes, Button second, int secondColorRes) {
        first.setTextColor(getResources().getColor(firstColorRes));
        second.setTextColor(getResources().getColor(secondColorRes));
    }

    /**
     * Shows the filter row only on pages 0 and 2 and gives it page-specific labels: page 0 uses
     * one pair of strings, every other page the other. Colors are rebuilt from the stored state,
     * so with projectTabState 1 the admin button turns blue and actor grey when the projects page
     * returns.
     */
    private void updateHomeTabs(int currentPage) {
        mAdminAndActorTop.setVisibility(currentPage == 0 || currentPage == 2 ? View.VISIBLE : View.GONE);
        mHomeAdmin.setText(currentPage == 0 ? R.string.me_217 : R.string.me_215);
        mHomeActor.setText(currentPage == 0 ? R.string.me_218 : R.string.me_216);
        if (currentPage == 2) {//项目
            setTabColors(mHomeAdmin, projectTabState == 1 ? R.color.blue_base : R.color.text_color_333333, mHomeActor, projectTabState == 2 ? R.color.blue_base : R.color.text_color_333333);
        } else if (currentPage == 0) {// 活动
            setTabColors(mHomeAdmin, activityTabState == 1 ? R.color.blue_base : R.color.text_color_333333, mHomeActor, activityTabState == 2 ? R.color.blue_base : R.color.text_color_333333);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_user_center;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * Header-only refresh used by the event handlers: no loading indicator and no pager rebuild. A
     * response with null data still closes the screen through showUserInfo.
     */
    private void refreshUserInfo() {
        HttpRequest request = ApiRequests2.getUserCenter(userId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    BaseResponseEntity<CommonUserCenterInfoEntity> resp = GsonHelper.getGson().fromJson(response.toString(), getUserInfoType());
                    showUserInfo(resp);
                    // The session nickname is updated only for your own profile and only with a
                    // non-empty nickname.
                    if (resp.getDatas() != null && !TextUtils.isEmpty(resp.getDatas().getNickname()) && userId.equals(SessionManager.getInstance().getUserId())) {
                        SessionManager.getInstance().setNickname(resp.getDatas().getNickname());
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * The anonymous TypeToken subclass captures the full generic type so Gson fills datas as a
     * CommonUserCenterInfoEntity rather than a generic map.
     */
    private Type getUserInfoType() {
        return new TypeToken<BaseResponseEntity<CommonUserCenterInfoEntity>>() {
        }.getType();
    }

    /**
     * Fetches the basic account info first, then opens the edit screen with that data and the
     * certification status from userInfo.
     */
    private void openEditUserInfo() {
        OswnRequest request = ApiRequests2.getBasicInfo();
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    BaseResponseEntity<UserBaseInfoEntity> basicInfo = GsonHelper.getGson().fromJson(response.toString(),
                            getUserBaseInfoType());
                    Intent in = new Intent();
                    // The cast selects the Parcelable overload of putExtra; it throws
                    // ClassCastException if the parsed data does not implement Parcelable.
                    in.putExtra("data", (Parcelable) basicInfo.getDatas());
                    in.putExtra("authStatus", userInfo.getCertificationStatus());
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.EditUserInfo", in);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException msException, @NonNull Object response) {
                super.onFailure(request, msException, response);
            }
        });
        request.execute();
    }

    private Type getUserBaseInfoType() {
        return new TypeToken<BaseResponseEntity<UserBaseInfoEntity>>() {
        }.getType();
    }

    /**
     * Reload used after login: it takes userId from the server's data, then reruns
     * updateOperateButtons, showUserInfo and setupViewPager in that order, since the button layout
     * and the fragments both read the new id. A response without data skips all of that and closes
     * the screen through showUserInfo.
     */
    private void loadUserProfile() {
        OswnRequest request = ApiRequests2.getUserCenter(userId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    BaseResponseEntity<CommonUserCenterInfoEntity> resp = GsonHelper.getGson().fromJson(response.toString(), getUserInfoType());
                    if (resp.getDatas() == null) {
                        showUserInfo(resp);
                        return;
                    }
                    userId = resp.getDatas().getId();
                    updateOperateButtons();
                    showUserInfo(resp);
                    setupViewPager(resp.getDatas());
                }
            }
        });
        request.setShowLoading(true);
        request.execute();
    }

}
