/*
 * Binds SetDownloadRecordDetailsActivity's RecyclerView field and routes clicks on the left icon
 * to target.click through a debounced listener. unbind clears the field and the listener, and
 * throws if it is called a second time.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SetDownloadRecordDetailsActivity_ViewBinding implements Unbinder {
    private SetDownloadRecordDetailsActivity target;

    private View viewLeftIcon;

    @UiThread
    public SetDownloadRecordDetailsActivity_ViewBinding(SetDownloadRecordDetailsActivity target) {
        // Uses the decor view as the root, so both recycler_view and iv_left_icon must be in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetDownloadRecordDetailsActivity_ViewBinding(final SetDownloadRecordDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewLeftIcon = view;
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
        SetDownloadRecordDetailsActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
    }
}
