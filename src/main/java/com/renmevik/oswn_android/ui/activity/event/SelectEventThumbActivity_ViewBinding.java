/*
 * Binds SelectEventThumbActivity's confirm text view and back icon to its click handler, on top of
 * the bindings made by BaseRecyclerViewActivity_ViewBinding. The superclass constructor runs
 * first. Then tv_right_title is stored in mTvRightTitle, and both views forward clicks to
 * target.click through debouncing listeners. unbind releases these bindings and then calls the
 * superclass unbind.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class SelectEventThumbActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private SelectEventThumbActivity target;

    private View viewLeftIcon;
    private View viewRightTitle;

    @UiThread
    public SelectEventThumbActivity_ViewBinding(SelectEventThumbActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectEventThumbActivity_ViewBinding(final SelectEventThumbActivity target, View source) {
        // Base bindings are made first, so the inherited list fields are set before this class
        // adds its own.
        super(target, source);
        this.target = target;

        View view;
        // tv_right_title is both a field and a click source, so it is found as a View and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectEventThumbActivity target = this.target;
        // A second unbind throws here rather than reaching the view references that were already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvRightTitle = null;

        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;

        // The base bindings are released last, after this class has cleared its own.
        super.unbind();
    }
}
