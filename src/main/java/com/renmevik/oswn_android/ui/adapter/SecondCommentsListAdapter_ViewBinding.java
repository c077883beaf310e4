/*
 * Wires click handling for the adapter's annotated method. The constructor looks up the two views
 * under source and forwards their debounced clicks to seeMoreComments. Both views are kept so that
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SecondCommentsListAdapter_ViewBinding implements Unbinder {
    private SecondCommentsListAdapter target;

    private View viewSeeMoreComments;
    private View viewSecondComments;

    @UiThread
    public SecondCommentsListAdapter_ViewBinding(final SecondCommentsListAdapter target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing under source, and the quoted text goes into
        // that error.
        view = Utils.findRequiredView(source, R.id.tv_see_more_comments, "method 'seeMoreComments'");
        viewSeeMoreComments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeMoreComments(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_second_comments, "method 'seeMoreComments'");
        viewSecondComments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeMoreComments(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecondCommentsListAdapter target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the listeners drops their captured references to the adapter, so the views no
        // longer keep it reachable.
        viewSeeMoreComments.setOnClickListener(null);
        viewSeeMoreComments = null;
        viewSecondComments.setOnClickListener(null);
        viewSecondComments = null;
    }
}
