/*
 * Binds DirectoryPreviewActivity's back icon and right title to its click method after the base
 * binding has run, and undoes this in unbind. Both listeners are debounced and pass on the tapped
 * view, so click tells the two apart by id. unbind may be called only once: a second call throws
 * IllegalStateException, and it removes its own listeners before it calls the base unbind.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class DirectoryPreviewActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {

    private DirectoryPreviewActivity target;
    private View leftIconView;
    private View rightTitleView;

    @UiThread
    public DirectoryPreviewActivity_ViewBinding(DirectoryPreviewActivity target) {
        // Uses the window's decor view as the root, so both ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DirectoryPreviewActivity_ViewBinding(final DirectoryPreviewActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the error message names the click
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;

        // The base unbind runs last, after this class has released its own views.
        super.unbind();
    }
}
