package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import d.i_2;
import d.y0_2;

/**
 * Binds the ViewHolder's fields to views by id. unbind clears them so the views are no longer held
 * once the list is released.
 */
public class MeHonorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeHonorAdapter.ViewHolder target;

  @y0_2
  public MeHonorAdapter$ViewHolder_ViewBinding(MeHonorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvHonor = Utils.f(source, R.id.iv_me_honor, "field \'mTvHonor\'", ImageView.class);
    target.mRelativeLayout = Utils.f(source, R.id.rl_honor, "field \'mRelativeLayout\'", RelativeLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    MeHonorAdapter.ViewHolder target = this.target;
    // A second unbind is an error rather than doing nothing, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHonor = null;
    target.mRelativeLayout = null;
  }
}
