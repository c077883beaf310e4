/*
 * Sets WebErrorPageActivity's WebView field from a view found by id and routes the left icon's
 * clicks to the activity's click(). unbind clears the field and the listener. The one-argument
 * constructor searches the window's decor view.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class WebErrorPageActivity_ViewBinding implements Unbinder {
    private WebErrorPageActivity target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View iconLeftView;

    @UiThread
    public WebErrorPageActivity_ViewBinding(WebErrorPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebErrorPageActivity_ViewBinding(final WebErrorPageActivity target, View source) {
        this.target = target;

        View view;
        target.mWvError = Utils.findRequiredViewAsType(source, R.id.wv_error, "field 'mWvError'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
        iconLeftView = view;
        // DebouncingOnClickListener forwards to doClick only if no other debounced click was just
        // handled, so fast repeated taps call click() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebErrorPageActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvError = null;

        // Removing the listener drops its reference to the activity, and nulling the view drops
        // this object's reference to it.
        iconLeftView.setOnClickListener(null);
        iconLeftView = null;
    }
}
