/*
 * Wires DynamicWebListActivity's web view, error layout and back icon from its layout, and clears
 * them again in unbind. The two views are assigned straight into the activity's fields, so those
 * fields cannot be private, and the back icon calls the activity's no-argument click through a
 * debounced listener. unbind may run once: it nulls the fields and removes the listener, and a
 * second call throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DynamicWebListActivity_ViewBinding implements Unbinder {

    private DynamicWebListActivity target;
    private View leftIconView;

    @UiThread
    public DynamicWebListActivity_ViewBinding(DynamicWebListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicWebListActivity_ViewBinding(final DynamicWebListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a ScrollListenerWebView.
        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_proj_detail_content, "field 'mWvContent'", ScrollListenerWebView.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is dropped because click takes no argument.
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local, so its fields can still be cleared after this.target is
        // set to null.
        DynamicWebListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWvContent = null;
        target.mErrorLayout = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
