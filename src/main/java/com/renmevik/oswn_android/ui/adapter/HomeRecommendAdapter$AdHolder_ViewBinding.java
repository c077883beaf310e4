/*
 * Fills the three view fields of an ad card holder from its item view and clears them again in
 * unbind. The target field marks whether the bindings are live: unbind nulls it first, so calling
 * unbind twice throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class HomeRecommendAdapter$AdHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.AdHolder target;

  @UiThread
  public HomeRecommendAdapter$AdHolder_ViewBinding(HomeRecommendAdapter.AdHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when source lacks the id or the view
    // has another class.
    target.mAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mAd'", ImageView.class);
    target.mTvAdName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'mTvAdName'", TextView.class);
    target.mTvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'mTvSponsor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.AdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAd = null;
    target.mTvAdName = null;
    target.mTvSponsor = null;
  }
}
