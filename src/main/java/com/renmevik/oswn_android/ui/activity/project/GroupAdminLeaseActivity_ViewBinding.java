/*
 * Extends the base list binding by routing clicks on the back icon to onViewClick through a
 * debouncing listener. unbind detaches that listener, drops the view reference and then lets the
 * base binding clean up its own views.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class GroupAdminLeaseActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private GroupAdminLeaseActivity target;

    private View viewLeftIcon;

    @UiThread
    public GroupAdminLeaseActivity_ViewBinding(GroupAdminLeaseActivity target) {
        // The window's decor view is the root searched for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupAdminLeaseActivity_ViewBinding(final GroupAdminLeaseActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string goes into that error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onViewClick'");
        viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupAdminLeaseActivity target = this.target;
        if (target == null) {
            // target is cleared on the first unbind, so a second call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;

        super.unbind();
    }
}
