/*
 * Attaches the WebView from EventDetailRaterFragment's layout to its mWvContent field. A missing
 * id or a wrong type makes the constructor throw IllegalStateException, and unbind clears the
 * field.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventDetailRaterFragment_ViewBinding implements Unbinder {
    private EventDetailRaterFragment target;

    @UiThread
    public EventDetailRaterFragment_ViewBinding(EventDetailRaterFragment target, View source) {
        this.target = target;

        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDetailRaterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the field makes a repeated unbind throw rather than run
        // twice.
        this.target = null;

        target.mWvContent = null;
    }
}
