/*
 * Binds CreateEventTipActivity's WebView and back icon from its decor view or a given root, and
 * routes clicks on the back icon and the create button to its click method. The two clicked views
 * are kept so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.renmevik.oswn_android.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CreateEventTipActivity_ViewBinding implements Unbinder {

    private CreateEventTipActivity target;

    /**
     * Held only so that unbind can remove the listeners set on these views.
     */
    private View mBackClickView;
    private View mCreateClickView;

    @UiThread
    public CreateEventTipActivity_ViewBinding(CreateEventTipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateEventTipActivity_ViewBinding(CreateEventTipActivity target, View source) {
        this.target = target;

        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        mBackClickView = view;
        // DebouncingOnClickListener suppresses a click that follows another too quickly, so a
        // double tap does not run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // bt_create has no field on the activity; it is looked up only to attach the click
        // handler, and binding fails if it is missing.
        view = Utils.findRequiredView(source, R.id.bt_create, "method 'click'");
        mCreateClickView = view;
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
        CreateEventTipActivity target = this.target;
        // Calling unbind a second time throws, because target was nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mWvContent = null;
        target.mIvBack = null;
        mBackClickView.setOnClickListener(null);
        mBackClickView = null;
        mCreateClickView.setOnClickListener(null);
        mCreateClickView = null;
    }
}
