/*
 * Assigns the four row views of MeGroupPerformanceDetailsAdapter.MyViewHolder when the holder is
 * built, and nulls them on unbind. These are an avatar, a name and two amounts. ButterKnife.bind
 * in the holder constructor creates this object. unbind works once per instance.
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

public class MeGroupPerformanceDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MeGroupPerformanceDetailsAdapter.MyViewHolder target;

  @UiThread
  public MeGroupPerformanceDetailsAdapter$MyViewHolder_ViewBinding(
      MeGroupPerformanceDetailsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException at holder creation,
    // with the quoted field name in the message.
    target.iv_performance_avatar = Utils.findRequiredViewAsType(source, R.id.iv_performance_avatar, "field 'iv_performance_avatar'", ImageView.class);
    target.tv_performance_name = Utils.findRequiredViewAsType(source, R.id.tv_performance_name, "field 'tv_performance_name'", TextView.class);
    target.tv_performance_amount = Utils.findRequiredViewAsType(source, R.id.tv_performance_amount, "field 'tv_performance_amount'", TextView.class);
    target.tv_performance_netamount = Utils.findRequiredViewAsType(source, R.id.tv_performance_netamount, "field 'tv_performance_netamount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeGroupPerformanceDetailsAdapter.MyViewHolder target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_performance_avatar = null;
    target.tv_performance_name = null;
    target.tv_performance_amount = null;
    target.tv_performance_netamount = null;
  }
}
