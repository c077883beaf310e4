/*
 * Binds the single Banner field of a HeaderHolder to banner_discover in the header view and clears
 * it on unbind. Calling unbind a second time throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.youth.banner.Banner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HotListAdapter$HeaderHolder_ViewBinding implements Unbinder {
    private HotListAdapter.HeaderHolder target;

    @UiThread
    public HotListAdapter$HeaderHolder_ViewBinding(HotListAdapter.HeaderHolder target, View source) {
        this.target = target;

        // The view must be a Banner or the lookup throws, since the adapter calls Banner-specific
        // setters on it.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_discover, "field 'mBanner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotListAdapter.HeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
    }
}
