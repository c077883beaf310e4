/*
 * Fills the three view fields of an advertisement row holder from its row view and nulls them on
 * unbind. It follows the same one-shot lifecycle as the activity binding: construct once, unbind
 * at most once, and a second unbind throws.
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

public class CommonEventListAdapter$AdHolder_ViewBinding implements Unbinder {
  private CommonEventListAdapter.AdHolder target;

  @UiThread
  public CommonEventListAdapter$AdHolder_ViewBinding(CommonEventListAdapter.AdHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView or TextView as
    // stated, so a layout mismatch shows up when the holder is created.
    target.mAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mAd'", ImageView.class);
    target.mTvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'mTvSponsor'", TextView.class);
    target.mTvAdName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'mTvAdName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonEventListAdapter.AdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAd = null;
    target.mTvSponsor = null;
    target.mTvAdName = null;
  }
}
