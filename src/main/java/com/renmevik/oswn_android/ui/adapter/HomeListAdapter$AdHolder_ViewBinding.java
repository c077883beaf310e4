/*
 * Connects a HomeListAdapter.AdHolder to the ad image and its two text views in an inflated row.
 * The constructor looks up and casts each view by id. unbind() can run only once, and it nulls the
 * same three fields.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class HomeListAdapter$AdHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.AdHolder target;

  @UiThread
  public HomeListAdapter$AdHolder_ViewBinding(HomeListAdapter.AdHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here. The quoted name says which field
    // failed.
    target.mAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mAd'", ImageView.class);
    target.mTvAdName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'mTvAdName'", TextView.class);
    target.mTvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'mTvSponsor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.AdHolder target = this.target;
    // Calling unbind() a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAd = null;
    target.mTvAdName = null;
    target.mTvSponsor = null;
  }
}
