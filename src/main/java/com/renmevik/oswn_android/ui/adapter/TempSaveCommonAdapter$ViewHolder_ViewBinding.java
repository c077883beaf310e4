/*
 * Binds the four views of a saved-item row to the matching holder fields by resource id, and
 * clears them again on unbind. Each lookup is required and typed, so a missing id or a view of the
 * wrong class fails at bind time rather than later.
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

public class TempSaveCommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TempSaveCommonAdapter.ViewHolder target;

  /**
   * Runs once per holder when ButterKnife.bind is called on it; the holder fields it writes are
   * package-private for this reason.
   */
  @UiThread
  public TempSaveCommonAdapter$ViewHolder_ViewBinding(TempSaveCommonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_temp_save_title, "field 'mTvTitle'", TextView.class);
    target.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_temp_save_create_time, "field 'mTvBeginTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_temp_save_extra, "field 'mTvEndTime'", TextView.class);
    target.mIvPrivate = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'mIvPrivate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempSaveCommonAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvBeginTime = null;
    target.mTvEndTime = null;
    target.mIvPrivate = null;
  }
}
