/*
 * Binds and releases the two views of a MeHonorAdapter.ViewHolder: the constructor looks up the
 * honor image and the surrounding relative layout by id in the row view and stores them on the
 * holder, and unbind() clears both fields again.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MeHonorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeHonorAdapter.ViewHolder target;

  @UiThread
  public MeHonorAdapter$ViewHolder_ViewBinding(MeHonorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvHonor = Utils.findRequiredViewAsType(source, R.id.iv_me_honor, "field \'mTvHonor\'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_honor, "field \'mRelativeLayout\'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeHonorAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind() fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHonor = null;
    target.mRelativeLayout = null;
  }
}
