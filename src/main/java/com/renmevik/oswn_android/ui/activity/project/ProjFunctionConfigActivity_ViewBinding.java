/*
 * Fills ProjFunctionConfigActivity's title and toggle fields from a view tree and routes back-icon
 * taps to its click method; unbind clears all of them again.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * ProjFunctionConfigActivity 的 ViewBinding
 * <p>
 */

public class ProjFunctionConfigActivity_ViewBinding implements Unbinder {
    private ProjFunctionConfigActivity activity;
    private View backIconView;

    @UiThread
    public ProjFunctionConfigActivity_ViewBinding(ProjFunctionConfigActivity activity) {
        // Searches from the window's decor view, so setContentView must have run first.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ProjFunctionConfigActivity_ViewBinding(ProjFunctionConfigActivity activity, View view) {
        this.activity = activity;
        View view1;

        // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
        // missing or the view is not a ToggleButton.
        activity.mTbFunc = Utils.findRequiredViewAsType(view, R.id.tb_func, "field 'mTbFunc'", ToggleButton.class);

        activity.mTvFuncTitle = Utils.findRequiredViewAsType(view, R.id.tv_func_title, "field 'mTvFuncTitle'", TextView.class);

        view1 = Utils.findRequiredView(view, R.id.iv_left_icon, "method 'click'");
        backIconView = view1;
        // The debouncing listener drops taps that follow another too closely, so a quick double
        // tap does not call click twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be nulled after this.activity is
        // cleared; that clearing is what makes a second unbind throw.
        ProjFunctionConfigActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mTbFunc = null;
        activity.mTvFuncTitle = null;

        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
