/*
 * Connects SetDownloadRecordHistoryActivity's left icon to its no-argument click method through a
 * debounced listener. unbind detaches that listener. No view fields are assigned, because the
 * activity shown binds none.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SetDownloadRecordHistoryActivity_ViewBinding implements Unbinder {
    private SetDownloadRecordHistoryActivity target;

    private View viewLeftIcon;

    @UiThread
    public SetDownloadRecordHistoryActivity_ViewBinding(SetDownloadRecordHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetDownloadRecordHistoryActivity_ViewBinding(final SetDownloadRecordHistoryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // click takes no View parameter, so the clicked view p0 is not passed on.
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetDownloadRecordHistoryActivity target = this.target;
        // A null target means unbind already ran; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
    }
}
