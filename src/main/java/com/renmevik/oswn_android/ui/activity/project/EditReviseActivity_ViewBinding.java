/*
 * Binds EditReviseActivity's right title into its mTvRightTitle field and routes both the right
 * title and the back icon to its click method, through debounced listeners that pass on the tapped
 * view. unbind may run once: it nulls the field and removes both listeners, and a second call
 * throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EditReviseActivity_ViewBinding implements Unbinder {

    private EditReviseActivity target;
    private View titleRightView;
    private View leftIconView;

    @UiThread
    public EditReviseActivity_ViewBinding(EditReviseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditReviseActivity_ViewBinding(final EditReviseActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener, so if the id is missing the error
        // message names both.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        // castView throws if the view that was found is not a TextView.
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local, so the activity's field can still be nulled after this.target is
        // cleared.
        EditReviseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvRightTitle = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
