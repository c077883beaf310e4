/*
 * Binds the five view fields of an EventScoreDetailAdapter.ViewHolder to child views of one row,
 * found by resource id, and clears them again on unbind. The constructor fills each field with
 * Utils.findRequiredViewAsType, which fails at once if an id is missing or names a view of another
 * class. unbind nulls the same fields and works only once per binding.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventScoreDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private EventScoreDetailAdapter.ViewHolder target;

  @UiThread
  public EventScoreDetailAdapter$ViewHolder_ViewBinding(EventScoreDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvDocDesc = Utils.findRequiredViewAsType(source, R.id.tv_score_desc, "field 'mTvDocDesc'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    // In this row layout, bt_score must be a LinearLayout or a subclass of it, or the lookup fails
    // here.
    target.mLlScore = Utils.findRequiredViewAsType(source, R.id.bt_score, "field 'mLlScore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventScoreDetailAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than doing nothing, so a double unbind shows up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
    target.mTvDocDesc = null;
    target.mTvScore = null;
    target.mIvArrow = null;
    target.mLlScore = null;
  }
}
