/*
 * Connects EventDetailActivity's view fields and click handling to its layout, and releases them
 * again. The constructor looks up each view id under the given root and stores it in the
 * activity's field after a type check. Clickable views also get a debouncing listener that
 * forwards to the activity's single click(View) method, and a private reference to each is kept.
 * unbind must run once, and it clears the activity's fields and all twelve listeners.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private EventDetailActivity target;
    /**
     * Each view field below keeps a clickable view so unbind can remove its listener. iv_left_icon
     * and iv_icon are held only here, because the activity has no field for them.
     */
    private View viewSignUpInfo;
    private View viewFriendButton;
    private View viewEventPay;
    private View viewApplyShell;
    private View viewLeftIcon;
    private View viewIcon;
    private View viewContribution;
    private View viewContributionText;
    private View viewEventScore;
    private View viewMask;
    private View viewEventRater;
    private View viewSignUp;


    @UiThread
    public EventDetailActivity_ViewBinding(EventDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
        this.target = target;

        View view;
        View view2;
        View view3;
        View view4;
        View view5;
        // findRequiredView throws IllegalStateException with the given description when the id is
        // not found under source. castView throws when the view is not of the stated class, so a
        // layout change surfaces here rather than later as a null field.
        view = Utils.findRequiredView(source, R.id.tv_event_score, "field 'mTvEventScore' and method 'click'");
        target.mTvEventScore = Utils.castView(view, R.id.tv_event_score, "field 'mTvEventScore'", TextView.class);
        this.viewEventScore = view;
        // Every listener forwards to the same target.click, which receives the tapped view and
        // must tell the views apart itself. DebouncingOnClickListener drops further clicks that
        // arrive before it re-enables, and that gate is shared by all such listeners, not kept per
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.tv_event_rater, "field 'mTvEventRater' and method 'click'");
        target.mTvEventRater = Utils.castView(view2, R.id.tv_event_rater, "field 'mTvEventRater'", TextView.class);
        this.viewEventRater = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        view3 = Utils.findRequiredView(source, R.id.tv_contribution, "field 'mTvContribution' and method 'click'");
        target.mTvContribution = Utils.castView(view3, R.id.tv_contribution, "field 'mTvContribution'", Button.class);
        this.viewContribution = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        view4 = Utils.findRequiredView(source, R.id.tv_contribution_text, "field 'mTextViewContribution' and method 'click'");
        target.mTextViewContribution = Utils.castView(view4, R.id.tv_contribution_text, "field 'mTextViewContribution'", TextView.class);
        this.viewContributionText = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        // Views bound without a listener, like this title, need no private reference, because
        // unbind only has to null the activity field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        view5 = Utils.findRequiredView(source, R.id.bt_sign_up, "field 'mBtSignUp' and method 'click'");
        target.mBtSignUp = Utils.castView(view5, R.id.bt_sign_up, "field 'mBtSignUp'", Button.class);
        this.viewSignUp = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        // mRlScore, mTvDotScoreNum, mRlIcBar, mRlScoreDot, mIvHome and mEventLookGrade are looked
        // up and type-checked with findRequiredViewAsType but get no listener.
        target.mRlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'mRlScore'", RelativeLayout.class);
        target.mTvDotScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_score_num, "field 'mTvDotScoreNum'", TextView.class);

        View view6 = Utils.findRequiredView(source, R.id.tv_sign_up_show, "field 'mTvSignUpInfo' and method 'click'");
        target.mTvSignUpInfo = Utils.castView(view6, R.id.tv_sign_up_show, "field 'mTvSignUpInfo'", TextView.class);
        this.viewSignUpInfo = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        target.mRlIcBar = Utils.findRequiredViewAsType(source, R.id.ic_bar, "field 'mRlIcBar'", RelativeLayout.class);
        target.mRlScoreDot = Utils.findRequiredViewAsType(source, R.id.rl_score_dot, "field 'mRlScoreDot'", RelativeLayout.class);

        View view7 = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask' and method 'click'");
        // The mask is stored as a plain View, so no cast check applies to it.
        target.mViewMask = view7;
        this.viewMask = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);

        View view8 = Utils.findRequiredView(source, R.id.tv_event_apply_shell, "field 'mApplyShell' and method 'click'");
        target.mApplyShell = Utils.castView(view8, R.id.tv_event_apply_shell, "field 'mApplyShell'", TextView.class);
        this.viewApplyShell = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        View view9 = Utils.findRequiredView(source, R.id.but_event_pay, "field 'butEventPay' and method 'click'");
        target.butEventPay = Utils.castView(view9, R.id.but_event_pay, "field 'butEventPay'", Button.class);
        this.viewEventPay = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        target.mEventLookGrade = Utils.findRequiredViewAsType(source, R.id.tv_event_look_grade, "field 'mEventLookGrade'", TextView.class);

        View view10 = Utils.findRequiredView(source, R.id.img_friend_button, "field 'imgFriendButton' and method 'click'");
        target.imgFriendButton = Utils.castView(view10, R.id.img_friend_button, "field 'imgFriendButton'", ImageView.class);
        this.viewFriendButton = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        // Bound only for clicks: the description names no field, and no activity field receives
        // this view.
        View button1 = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.viewLeftIcon = button1;
        button1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        // Follows the same pattern as the left icon, with a listener only and a reference kept for
        // unbind.
        View button2 = Utils.findRequiredView(source, R.id.iv_icon, "method 'click'");
        this.viewIcon = button2;
        button2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDetailActivity eventDetailActivity = this.target;
        // A second call finds target null and throws, so unbind must happen exactly once per
        // binding.
        if (eventDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as cleared before the fields are reset.
        this.target = null;
        // Nulling the seventeen activity fields lets the views be released with the layout. Code
        // in the activity that reads them after unbind sees null.
        eventDetailActivity.mTvEventScore = null;
        eventDetailActivity.mTvEventRater = null;
        eventDetailActivity.mTvContribution = null;
        eventDetailActivity.mTextViewContribution = null;
        eventDetailActivity.mTvTitle = null;
        eventDetailActivity.mBtSignUp = null;
        eventDetailActivity.mRlScore = null;
        eventDetailActivity.mTvDotScoreNum = null;
        eventDetailActivity.mTvSignUpInfo = null;
        eventDetailActivity.mRlIcBar = null;
        eventDetailActivity.mRlScoreDot = null;
        eventDetailActivity.mViewMask = null;
        eventDetailActivity.mIvHome = null;
        eventDetailActivity.mApplyShell = null;
        eventDetailActivity.butEventPay = null;
        eventDetailActivity.mEventLookGrade = null;
        eventDetailActivity.imgFriendButton = null;
        // Each listener captures the activity, so removing it breaks the link from the views back
        // to the activity. The twelve removals match the twelve clickable views bound above.
        this.viewEventScore.setOnClickListener(null);
        this.viewEventScore = null;
        this.viewEventRater.setOnClickListener(null);
        this.viewEventRater = null;
        this.viewContribution.setOnClickListener(null);
        this.viewContribution = null;
        this.viewContributionText.setOnClickListener(null);
        this.viewContributionText = null;
        this.viewSignUp.setOnClickListener(null);
        this.viewSignUp = null;
        this.viewSignUpInfo.setOnClickListener(null);
        this.viewSignUpInfo = null;
        this.viewMask.setOnClickListener(null);
        this.viewMask = null;
        this.viewApplyShell.setOnClickListener(null);
        this.viewApplyShell = null;
        this.viewEventPay.setOnClickListener(null);
        this.viewEventPay = null;
        this.viewFriendButton.setOnClickListener(null);
        this.viewFriendButton = null;
        this.viewLeftIcon.setOnClickListener(null);
        this.viewLeftIcon = null;
        this.viewIcon.setOnClickListener(null);
        this.viewIcon = null;
    }
}
