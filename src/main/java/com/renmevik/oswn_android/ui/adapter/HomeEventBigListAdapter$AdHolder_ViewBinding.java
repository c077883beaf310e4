/*
 * Wires the image and the two text views of an advertisement row into the ad holder's fields by
 * id, and nulls them on unbind. A second unbind throws because the stored holder is cleared first.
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

public class HomeEventBigListAdapter$AdHolder_ViewBinding implements Unbinder {
  private HomeEventBigListAdapter.AdHolder target;

  @UiThread
  public HomeEventBigListAdapter$AdHolder_ViewBinding(HomeEventBigListAdapter.AdHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field's name.
    target.mAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mAd'", ImageView.class);
    target.mTvAdName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'mTvAdName'", TextView.class);
    target.mTvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'mTvSponsor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEventBigListAdapter.AdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAd = null;
    target.mTvAdName = null;
    target.mTvSponsor = null;
  }
}
