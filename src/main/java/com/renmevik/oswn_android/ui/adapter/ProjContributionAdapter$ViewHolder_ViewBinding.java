/*
 * Finds the avatar, name and contribution views of a contribution row and stores them in the
 * holder; unbind nulls all three. unbind may be called only once, because the target is cleared
 * first and a second call throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

public class ProjContributionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjContributionAdapter.ViewHolder target;

  @UiThread
  public ProjContributionAdapter$ViewHolder_ViewBinding(ProjContributionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCivIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    target.mTvContribution = Utils.findRequiredViewAsType(source, R.id.tv_contribution, "field 'mTvContribution'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjContributionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivIcon = null;
    target.mTvName = null;
    target.mTvContribution = null;
  }
}
