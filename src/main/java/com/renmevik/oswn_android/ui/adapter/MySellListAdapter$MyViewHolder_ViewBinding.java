/*
 * Connects each view of a sell-list row to the matching field of MySellListAdapter.MyViewHolder,
 * and lets the holder drop those references later. ButterKnife.bind in the holder's constructor is
 * what creates this binder.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class MySellListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MySellListAdapter.MyViewHolder target;

  @UiThread
  public MySellListAdapter$MyViewHolder_ViewBinding(MySellListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type, so
    // every field is non-null once construction returns.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mPush = Utils.findRequiredViewAsType(source, R.id.but_push, "field 'mPush'", Button.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.but_sell_info, "field 'mInfo'", Button.class);
    target.mInvite = Utils.findRequiredViewAsType(source, R.id.but_invite, "field 'mInvite'", Button.class);
    target.mGroupPerformance = Utils.findRequiredViewAsType(source, R.id.but_group_performance, "field 'mGroupPerformance'", Button.class);
    target.tv_set_equity = Utils.findRequiredViewAsType(source, R.id.tv_set_equity, "field 'tv_set_equity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySellListAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPush = null;
    target.mInfo = null;
    target.mInvite = null;
    target.mGroupPerformance = null;
    target.tv_set_equity = null;
  }
}
