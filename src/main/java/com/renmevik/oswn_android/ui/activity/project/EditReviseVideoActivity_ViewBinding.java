/*
 * Wires the activity's views: tv_right_title is stored in mTvRightTitle, and both it and
 * iv_left_icon pass clicks to click() through debouncing listeners. The binding keeps both views
 * so unbind can detach their listeners and clear the activity's field.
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

public class EditReviseVideoActivity_ViewBinding implements Unbinder {
    private EditReviseVideoActivity target;

    private View rightTitleView;
    private View leftIconView;

    @UiThread
    public EditReviseVideoActivity_ViewBinding(EditReviseVideoActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditReviseVideoActivity_ViewBinding(final EditReviseVideoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and its message names the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        EditReviseVideoActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRightTitle = null;

        // Detaching the listeners removes the views' references back to the activity.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
