/*
 * Attaches the WebView, error layout and swipe refresh layout to EventDetailFragment's fields. A
 * missing id, or a view of the wrong type, makes the constructor throw IllegalStateException.
 * unbind nulls the three fields once.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventDetailFragment_ViewBinding implements Unbinder {
    private EventDetailFragment target;

    @UiThread
    public EventDetailFragment_ViewBinding(EventDetailFragment target, View source) {
        this.target = target;

        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
        target.mSwLayout = Utils.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDetailFragment target = this.target;
        // The target is cleared first, so a second unbind throws here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvContent = null;
        target.mErrorLayout = null;
        target.mSwLayout = null;
    }
}
