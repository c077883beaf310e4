/*
 * Wires the system-message screen's left icon to its click method and unwires it on unbind. No
 * view fields are bound.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SystemMsgActivity_ViewBinding implements Unbinder {
    private SystemMsgActivity boundActivity;
    private View leftIconView;

    @UiThread
    public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // A binding can be released only once. A second call finds the activity reference already
        // cleared and throws.
        if (this.boundActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundActivity = null;
            this.leftIconView.setOnClickListener(null);
            this.leftIconView = null;
        }
    }

    @UiThread
    public SystemMsgActivity_ViewBinding(final SystemMsgActivity target, View source) {
        this.boundActivity = target;
        // Throws if the layout has no view with this id, so the layout must include the left icon.
        View view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        this.leftIconView = view;
        // The debouncing listener drops repeated taps that arrive before it re-enables, so a
        // double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }
}
