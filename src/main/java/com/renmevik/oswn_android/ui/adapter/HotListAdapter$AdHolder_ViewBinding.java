/*
 * Fills the three view fields of an AdHolder from its inflated advert card and clears them again
 * on unbind. A second unbind on the same binding throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HotListAdapter$AdHolder_ViewBinding implements Unbinder {
    private HotListAdapter.AdHolder target;

    @UiThread
    public HotListAdapter$AdHolder_ViewBinding(HotListAdapter.AdHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or names a view of another
        // class.
        target.mAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mAd'", ImageView.class);
        target.mTvAdName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'mTvAdName'", TextView.class);
        target.mTvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'mTvSponsor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotListAdapter.AdHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's fields are null and must not be read.
        target.mAd = null;
        target.mTvAdName = null;
        target.mTvSponsor = null;
    }
}
