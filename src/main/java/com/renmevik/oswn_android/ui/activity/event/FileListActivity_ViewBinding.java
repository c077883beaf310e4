/*
 * Binds the file-list screen's back icon and right title to its click method, on top of the
 * bindings its base class makes. The constructor runs the base binding first, then finds each
 * view, keeps it and attaches a debounced listener. Unbind reverses this, clearing its own
 * listeners before handing over to the base unbind.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class FileListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private FileListActivity target;

    @UiThread
    public FileListActivity_ViewBinding(FileListActivity target) {
        // With no source view given, the window's decor view is searched, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileListActivity_ViewBinding(final FileListActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
        this.rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;

        super.unbind();
    }

    private View leftIconView;
    private View rightTitleView;
}
