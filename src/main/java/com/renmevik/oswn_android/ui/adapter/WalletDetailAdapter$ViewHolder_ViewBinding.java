/*
 * Binds the five view fields of WalletDetailAdapter.ViewHolder from a row view by resource id, and
 * clears them again on unbind.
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

public class WalletDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletDetailAdapter.ViewHolder target;

  @UiThread
  public WalletDetailAdapter$ViewHolder_ViewBinding(WalletDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
    target.mTvDetailCash = Utils.findRequiredViewAsType(source, R.id.tv_detail_cash, "field 'mTvDetailCash'", TextView.class);
    target.mTvDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_date, "field 'mTvDetailDate'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTip'", TextView.class);
    target.mBi = Utils.findRequiredViewAsType(source, R.id.iv_item_bi, "field 'mBi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetailTitle = null;
    target.mTvDetailCash = null;
    target.mTvDetailDate = null;
    target.mTip = null;
    target.mBi = null;
  }
}
