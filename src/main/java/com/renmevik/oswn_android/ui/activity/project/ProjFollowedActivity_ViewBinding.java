/*
 * Connects the back icon of ProjFollowedActivity to its click method and undoes that link on
 * unbind; no fields are injected because the activity declares none.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * ProjFollowedActivity 的 ViewBinding
 * <p>
 */

public class ProjFollowedActivity_ViewBinding implements Unbinder {
    private ProjFollowedActivity activity;
    private View backIconView;

    @UiThread
    public ProjFollowedActivity_ViewBinding(ProjFollowedActivity activity) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set or the lookup below throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ProjFollowedActivity_ViewBinding(ProjFollowedActivity activity, View view) {
        this.activity = activity;
        View view1;

        view1 = Utils.findRequiredView(view, R.id.iv_left_icon, "method 'click'");
        backIconView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, since activity is cleared on the first.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
