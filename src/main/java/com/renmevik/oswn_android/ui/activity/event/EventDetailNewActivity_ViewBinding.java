/*
 * Connects EventDetailNewActivity's view fields and click handling to its layout and releases them
 * on unbind. The constructor resolves each id under the root view, type-checks each view and
 * stores it on the activity. Nine clickable views get a debouncing listener that calls the
 * activity's click(View), and those nine are also kept privately. unbind clears the activity's
 * fourteen bound fields and the nine listeners, and it may run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    private EventDetailNewActivity target;
    /**
     * These nine fields hold the views given listeners, solely so unbind can detach them.
     */
    private View viewSignUpInfo;
    private View viewEventPay;
    private View viewApplyShell;
    private View viewContribution;
    private View viewContributionText;
    private View viewEventScore;
    private View viewMask;
    private View viewEventRater;
    private View viewSignUp;


    @UiThread
    public EventDetailNewActivity_ViewBinding(EventDetailNewActivity target) {
        // Searches the window's decor view, so the layout must be set before this runs. A missing
        // id throws at the first failing lookup, leaving earlier fields and listeners in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventDetailNewActivity_ViewBinding(final EventDetailNewActivity target, View source) {
        this.target = target;

        View view;
        View view1;
        View view2;
        View view3;
        View view4;
        // Each required lookup throws IllegalStateException naming the field when the id is
        // absent. castView throws when the view's class differs, for example if tv_contribution
        // were not a Button.
        view = Utils.findRequiredView(source, R.id.tv_event_score, "field 'mTvEventScore' and method 'click'");
        target.mTvEventScore = Utils.castView(view, R.id.tv_event_score, "field 'mTvEventScore'", TextView.class);
        // The private field keeps the exact view that got the listener, so unbind can clear it
        // without a new lookup.
        this.viewEventScore = view;
        // The shared DebouncingOnClickListener gate ignores a click that comes right after another
        // on any debounced view, until the gate re-enables. All nine listeners call target.click,
        // which must branch on the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        view1 = Utils.findRequiredView(source, R.id.tv_event_rater, "field 'mTvEventRater' and method 'click'");
        target.mTvEventRater = Utils.castView(view1, R.id.tv_event_rater, "field 'mTvEventRater'", TextView.class);
        this.viewEventRater = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.tv_contribution, "field 'mTvContribution' and method 'click'");
        target.mTvContribution = Utils.castView(view2, R.id.tv_contribution, "field 'mTvContribution'", Button.class);
        this.viewContribution = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        view3 = Utils.findRequiredView(source, R.id.tv_contribution_text, "field 'mTextViewContribution' and method 'click'");
        target.mTextViewContribution = Utils.castView(view3, R.id.tv_contribution_text, "field 'mTextViewContribution'", TextView.class);
        this.viewContributionText = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        view4 = Utils.findRequiredView(source, R.id.bt_sign_up, "field 'mBtSignUp' and method 'click'");
        target.mBtSignUp = Utils.castView(view4, R.id.bt_sign_up, "field 'mBtSignUp'", Button.class);
        this.viewSignUp = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        // mRlScore and mTvDotScoreNum get no listener, and neither do mRlIcBar, mRlScoreDot and
        // mEventLookGrade further down, so no private reference is kept for them.
        target.mRlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'mRlScore'", RelativeLayout.class);
        target.mTvDotScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_dot_score_num, "field 'mTvDotScoreNum'", TextView.class);

        // The locals view7 here and view5 below are only names out of sequence and have no effect
        // on the binding.
        View view7 = Utils.findRequiredView(source, R.id.tv_sign_up_show, "field 'mTvSignUpInfo' and method 'click'");
        target.mTvSignUpInfo = Utils.castView(view7, R.id.tv_sign_up_show, "field 'mTvSignUpInfo'", TextView.class);
        this.viewSignUpInfo = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        target.mRlIcBar = Utils.findRequiredViewAsType(source, R.id.ic_bar, "field 'mRlIcBar'", RelativeLayout.class);
        target.mRlScoreDot = Utils.findRequiredViewAsType(source, R.id.rl_score_dot, "field 'mRlScoreDot'", RelativeLayout.class);

        View view5 = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask' and method 'click'");
        // The mask is stored as a plain View with no cast, yet it still takes clicks.
        target.mViewMask = view5;
        this.viewMask = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.tv_event_apply_shell, "field 'mApplyShell' and method 'click'");
        target.mApplyShell = Utils.castView(view6, R.id.tv_event_apply_shell, "field 'mApplyShell'", TextView.class);
        this.viewApplyShell = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        View view8 = Utils.findRequiredView(source, R.id.but_event_pay, "field 'butEventPay' and method 'click'");
        target.butEventPay = Utils.castView(view8, R.id.but_event_pay, "field 'butEventPay'", Button.class);
        this.viewEventPay = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.click(p1);
            }
        });

        // This is the last lookup; after it, every field that unbind clears has been set.
        target.mEventLookGrade = Utils.findRequiredViewAsType(source, R.id.tv_event_look_grade, "field 'mEventLookGrade'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDetailNewActivity eventDetailActivity = this.target;
        // Because target is nulled on the first call, any later call throws here.
        if (eventDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Activity fields are cleared first, so the activity holds no views once unbound; reading
        // them afterwards gives null.
        eventDetailActivity.mTvEventScore = null;
        eventDetailActivity.mTvEventRater = null;
        eventDetailActivity.mTvContribution = null;
        eventDetailActivity.mTextViewContribution = null;
        eventDetailActivity.mBtSignUp = null;
        eventDetailActivity.mRlScore = null;
        eventDetailActivity.mTvDotScoreNum = null;
        eventDetailActivity.mTvSignUpInfo = null;
        eventDetailActivity.mRlIcBar = null;
        eventDetailActivity.mRlScoreDot = null;
        eventDetailActivity.mViewMask = null;
        eventDetailActivity.mApplyShell = null;
        eventDetailActivity.butEventPay = null;
        eventDetailActivity.mEventLookGrade = null;
        // Removing each listener drops the activity reference the view holds through it. The nine
        // calls pair one-to-one with the nine private view fields.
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
    }
}
