/*
 * Binds MyGroupEquityActivity's views and click handlers on top of the base title binding, and
 * releases them again. The constructor first lets BaseTitleFinishActivity_ViewBinding do its
 * binding. It then assigns nine required views into the activity's fields and routes three
 * clickable views to the single onClick method. unbind nulls those fields, detaches the three
 * listeners and calls the base unbind last, so teardown runs in the reverse order of setup.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

/**
 * 我的集团收益
 *
 */
public class MyGroupEquityActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {

    /**
     * A typed reference kept apart from the superclass. It lets this class reach the activity's
     * fields and detect a repeated unbind.
     */
    private MyGroupEquityActivity target;

    /**
     * The clickable views are held only so unbind can remove their listeners.
     */
    private View rightTitleView;

    private View yieldHintView;

    private View modelHintView;

    @UiThread
    public MyGroupEquityActivity_ViewBinding(MyGroupEquityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGroupEquityActivity_ViewBinding(final MyGroupEquityActivity target, View source) {
        // The base bindings are made before this activity's own fields are assigned.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class. The description string names the field in that error.
        target.mOneProportion = Utils.findRequiredViewAsType(source, R.id.tv_one_brokerage, "field 'mOneProportion'", TextView.class);
        target.mTwoProportion = Utils.findRequiredViewAsType(source, R.id.tv_two_brokerage, "field 'mTwoProportion'", TextView.class);
        target.mThreeProportion = Utils.findRequiredViewAsType(source, R.id.tv_three_brokerage, "field 'mThreeProportion'", TextView.class);
        target.mPerpetualModel = Utils.findRequiredViewAsType(source, R.id.rl_perpetual_model, "field 'mPerpetualModel'", RelativeLayout.class);
        target.mBrevityModel = Utils.findRequiredViewAsType(source, R.id.rl_brevity_model, "field 'mBrevityModel'", RelativeLayout.class);
        target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
        target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
        target.mModelBg1 = Utils.findRequiredViewAsType(source, R.id.im_model_bg_1, "field 'mModelBg1'", ImageView.class);
        target.mModelBg2 = Utils.findRequiredViewAsType(source, R.id.im_model_bg_2, "field 'mModelBg2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
        rightTitleView = view;
        // Each listener passes the clicked view on, so onClick can tell the three sources apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_shell_yield_hint, "method 'onClick'");
        yieldHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_shell_model_hint, "method 'onClick'");
        modelHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyGroupEquityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail at the check above and not clear the
        // fields twice.
        this.target = null;

        target.mOneProportion = null;
        target.mTwoProportion = null;
        target.mThreeProportion = null;
        target.mPerpetualModel = null;
        target.mBrevityModel = null;
        target.ll_two = null;
        target.ll_three = null;
        target.mModelBg1 = null;
        target.mModelBg2 = null;

        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        yieldHintView.setOnClickListener(null);
        yieldHintView = null;
        modelHintView.setOnClickListener(null);
        modelHintView = null;

        // The base unbind runs last, after this class has released its fields and listeners.
        super.unbind();
    }
}
