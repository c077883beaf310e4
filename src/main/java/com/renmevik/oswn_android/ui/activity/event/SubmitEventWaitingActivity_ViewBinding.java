/*
 * Butter Knife binding for SubmitEventWaitingActivity. The constructor finds the tip icon, both
 * tip texts and the right title under the given root view, stores them in the activity's fields,
 * and sends clicks on the right title and the left icon to the activity's click method. unbind
 * undoes all of this and may run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SubmitEventWaitingActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which is how a second unbind is detected.
     */
    private SubmitEventWaitingActivity target;

    private View leftIconView;

    private View rightTitleView;

    @UiThread
    public SubmitEventWaitingActivity_ViewBinding(SubmitEventWaitingActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitEventWaitingActivity_ViewBinding(final SubmitEventWaitingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, so every view bound here must exist.
        target.mIvTipIcon = Utils.findRequiredViewAsType(source, R.id.iv_tip_icon, "field 'mIvTipIcon'", ImageView.class);
        target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'mTvTip1'", TextView.class);
        target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'mTvTip2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        // The view is kept so that unbind can detach its listener later.
        rightTitleView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
        // passing the click on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitEventWaitingActivity target = this.target;
        // target is cleared first, so a second call throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTipIcon = null;
        target.mTvTip1 = null;
        target.mTvTip2 = null;
        target.mTvRightTitle = null;

        // Removing the listeners drops their references to the activity along with the views.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
