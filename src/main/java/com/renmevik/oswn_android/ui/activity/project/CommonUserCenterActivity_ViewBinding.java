/*
 * Binds the user centre activity's layout views to the activity's fields and routes clicks on
 * thirteen views to the activity's single click method, using the ButterKnife runtime helpers. The
 * constructor does all the lookups and listener wiring in one pass. For each view that gets a
 * listener, it keeps its own reference so that unbind can detach that listener later. unbind
 * reverses the binding: it clears the activity's fields and the listeners, and it may run only
 * once per binding instance.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.headerViewPager.HeaderViewPager;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * 用户中心
 */
public class CommonUserCenterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in by the constructor; unbind sets this to null, and a null
     * value here means the bindings have already been cleared.
     */
    private CommonUserCenterActivity target;
    /**
     * These twelve view references, together with the mIvFinish field on the activity, cover every
     * view given a click listener; they exist only so unbind can remove those listeners without
     * looking the views up again.
     */
    private View viewIvFinish;
    private View viewBtEditUserInfo;
    private View viewBtFollow;
    private View viewIvGoHonor;
    private View viewButHomeAdmin;
    private View viewButHomeActor;
    private View viewIvGoHonorMy;
    private View viewLlShowMoreInfo;
    private View viewBtSendLetter;
    private View viewLlAttentionNum;
    private View viewLlFollowerNum;
    private View viewLlBaseInfo;

    /**
     * Convenience form that searches the activity's whole window hierarchy through its decor view,
     * so the activity's layout must already be set before this runs, or every required lookup
     * fails.
     */
    @UiThread
    public CommonUserCenterActivity_ViewBinding(CommonUserCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs all lookups against source in declaration order; because each lookup is required,
     * the first missing or mistyped view throws and leaves the binding partly applied.
     */
    @UiThread
    public CommonUserCenterActivity_ViewBinding(final CommonUserCenterActivity target, View source) {
        this.target = target;

        // Scratch variable reused for the click-only views further down, which have no matching
        // field on the activity.
        View view;
        // findRequiredViewAsType looks the id up under source and casts it to the given class; the
        // quoted description is what ButterKnife puts in its exception message when the view is
        // absent or of the wrong type.
        target.mScrollHeader = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollHeader'", HeaderViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'mVp'", ViewPager.class);
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", LinearLayout.class);
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        // Views that are both a field and a click target are found once as a plain View, then cast
        // into the field; the uncast reference is kept so unbind can reach it, and the listener is
        // attached last.
        View iv_finish = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'click'");
        target.mIvFinish = Utils.castView(iv_finish, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
        viewIvFinish = iv_finish;
        // DebouncingOnClickListener swallows a repeated click that arrives before the previous one
        // has been handled, so the activity's click receives at most one call per burst of taps.
        iv_finish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same click method with the tapped
                // view, so that method must tell the thirteen sources apart, for example by the
                // view's id.
                target.click(v);
            }
        });
        // The two status bar filler views are bound as plain View because no cast type is
        // requested, so the activity can only use View methods on them.
        target.mStatusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarFix'");
        target.mStatusBarFixTop = Utils.findRequiredView(source, R.id.status_bar_fix_top, "field 'mStatusBarFixTop'");
        target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mCivAvatar'", CircleImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvContribution = Utils.findRequiredViewAsType(source, R.id.tv_contribution, "field 'mTvContribution'", TextView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
        target.mTvExtraInfo = Utils.findRequiredViewAsType(source, R.id.tv_extra_info, "field 'mTvExtraInfo'", TextView.class);
        target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
        target.mTvFollowerNum = Utils.findRequiredViewAsType(source, R.id.tv_follower_num, "field 'mTvFollowerNum'", TextView.class);
        target.mLlOtherOperate = Utils.findRequiredViewAsType(source, R.id.ll_other_operate, "field 'mLlOtherOperate'", LinearLayout.class);
        View bt_edit_user_info = Utils.findRequiredView(source, R.id.bt_edit_user_info, "field 'mBtEditUserInfo' and method 'click'");
        target.mBtEditUserInfo = Utils.castView(bt_edit_user_info, R.id.bt_edit_user_info, "field 'mBtEditUserInfo'", Button.class);
        viewBtEditUserInfo = bt_edit_user_info;
        bt_edit_user_info.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View bt_follow = Utils.findRequiredView(source, R.id.bt_follow, "field 'mBtFollow' and method 'click'");
        target.mBtFollow = Utils.castView(bt_follow, R.id.bt_follow, "field 'mBtFollow'", Button.class);
        viewBtFollow = bt_follow;
        bt_follow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvAttentionLabel = Utils.findRequiredViewAsType(source, R.id.tv_attention_label, "field 'mTvAttentionLabel'", TextView.class);
        target.mTvFollowerLabel = Utils.findRequiredViewAsType(source, R.id.tv_follower_label, "field 'mTvFollowerLabel'", TextView.class);
        target.mIvSingingIcon = Utils.findRequiredViewAsType(source, R.id.iv_singing_icon, "field 'mIvSingingIcon'", ImageView.class);
        target.mIvAuthIcon = Utils.findRequiredViewAsType(source, R.id.iv_auth_icon, "field 'mIvAuthIcon'", ImageView.class);
        // The honor icon bound here and the iv_go_honor_my icon below are separate views with
        // separate fields, but both feed the same click handler.
        View iv_go_honor = Utils.findRequiredView(source, R.id.iv_go_honor, "field 'mGoHonor' and method 'click'");
        target.mGoHonor = Utils.castView(iv_go_honor, R.id.iv_go_honor, "field 'mGoHonor'", ImageView.class);
        viewIvGoHonor = iv_go_honor;
        iv_go_honor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The admin and actor buttons below sit inside this container, yet each is bound and wired
        // on its own, so hiding the container does not detach their listeners.
        target.mAdminAndActorTop = Utils.findRequiredViewAsType(source, R.id.ll_admin_actor, "field 'mAdminAndActorTop'", LinearLayout.class);
        View but_home_admin = Utils.findRequiredView(source, R.id.but_home_admin, "field 'mHomeAdmin' and method 'click'");
        target.mHomeAdmin = Utils.castView(but_home_admin, R.id.but_home_admin, "field 'mHomeAdmin'", Button.class);
        viewButHomeAdmin = but_home_admin;
        but_home_admin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View but_home_actor = Utils.findRequiredView(source, R.id.but_home_actor, "field 'mHomeActor' and method 'click'");
        target.mHomeActor = Utils.castView(but_home_actor, R.id.but_home_actor, "field 'mHomeActor'", Button.class);
        viewButHomeActor = but_home_actor;
        but_home_actor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mMyInfo = Utils.findRequiredViewAsType(source, R.id.ll_my_info, "field 'mMyInfo'", LinearLayout.class);
        View iv_go_honor_my = Utils.findRequiredView(source, R.id.iv_go_honor_my, "field 'mMyGoHonor' and method 'click'");
        target.mMyGoHonor = Utils.castView(iv_go_honor_my, R.id.iv_go_honor_my, "field 'mMyGoHonor'", ImageView.class);
        viewIvGoHonorMy = iv_go_honor_my;
        iv_go_honor_my.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // From here on, the views only take clicks: no activity field is set, so the binding's own
        // fields are the only references that unbind can use to clear them.
        view = Utils.findRequiredView(source, R.id.ll_show_more_info, "method 'click'");
        viewLlShowMoreInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_send_letter, "method 'click'");
        viewBtSendLetter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_attention_num, "method 'click'");
        viewLlAttentionNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_follower_num, "method 'click'");
        viewLlFollowerNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Last lookup; a missing ll_base_info view throws only after every earlier field and
        // listener has already been assigned.
        view = Utils.findRequiredView(source, R.id.ll_base_info, "method 'click'");
        viewLlBaseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Tears down the bindings in a fixed order: it takes and clears the target first, then nulls
     * the activity's fields, then removes the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommonUserCenterActivity target = this.target;
        // A second call finds the target already null and throws; for example, if unbind is called
        // from onDestroy and again elsewhere, the second call fails here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the remaining steps makes this binding unusable even if a
        // later step throws.
        this.target = null;

        // Nulls every view field the constructor assigned, so the activity must not touch these
        // views after unbind returns.
        target.mScrollHeader = null;
        target.mTabLayout = null;
        target.mVp = null;
        target.mRlTitleBar = null;
        target.mTvTitleName = null;
        target.mIvFinish = null;
        target.mStatusBarFix = null;
        target.mStatusBarFixTop = null;
        target.mCivAvatar = null;
        target.mTvUserName = null;
        target.mTvContribution = null;
        target.mTvIntro = null;
        target.mTvExtraInfo = null;
        target.mTvAttentionNum = null;
        target.mTvFollowerNum = null;
        target.mLlOtherOperate = null;
        target.mBtEditUserInfo = null;
        target.mBtFollow = null;
        target.mTvAttentionLabel = null;
        target.mTvFollowerLabel = null;
        target.mIvSingingIcon = null;
        target.mIvAuthIcon = null;
        target.mGoHonor = null;
        target.mAdminAndActorTop = null;
        target.mHomeAdmin = null;
        target.mHomeActor = null;
        target.mMyInfo = null;
        target.mMyGoHonor = null;

        // Each anonymous listener holds a reference to the activity; removing the listeners stops
        // the views from keeping the activity reachable, and nulling the field drops the binding's
        // own hold on each view.
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;
        viewBtEditUserInfo.setOnClickListener(null);
        viewBtEditUserInfo = null;
        viewBtFollow.setOnClickListener(null);
        viewBtFollow = null;
        viewIvGoHonor.setOnClickListener(null);
        viewIvGoHonor = null;
        viewButHomeAdmin.setOnClickListener(null);
        viewButHomeAdmin = null;
        viewButHomeActor.setOnClickListener(null);
        viewButHomeActor = null;
        viewIvGoHonorMy.setOnClickListener(null);
        viewIvGoHonorMy = null;
        viewLlShowMoreInfo.setOnClickListener(null);
        viewLlShowMoreInfo = null;
        viewBtSendLetter.setOnClickListener(null);
        viewBtSendLetter = null;
        viewLlAttentionNum.setOnClickListener(null);
        viewLlAttentionNum = null;
        viewLlFollowerNum.setOnClickListener(null);
        viewLlFollowerNum = null;
        // This is the last listener to be removed; after this point the binding holds no
        // references to any view or to the activity.
        viewLlBaseInfo.setOnClickListener(null);
        viewLlBaseInfo = null;
    }
}
