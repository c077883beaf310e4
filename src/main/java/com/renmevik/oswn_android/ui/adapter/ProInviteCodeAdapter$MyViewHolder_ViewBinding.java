/*
 * Looks up the five views of an invite-code row inside an inflated item view and stores them in
 * the holder's fields. unbind clears those fields again. The constructor runs on the UI thread
 * before the holder is filled, and unbind may be called only once, after which every view field of
 * the holder is null.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class ProInviteCodeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProInviteCodeAdapter.MyViewHolder target;

  @UiThread
  public ProInviteCodeAdapter$MyViewHolder_ViewBinding(ProInviteCodeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the id is absent from the
    // layout or the view has another type.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLinearLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_invite_name, "field 'mName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_invite_status, "field 'mStatus'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_invite_time, "field 'mTime'", TextView.class);
    target.mStatusType = Utils.findRequiredViewAsType(source, R.id.tv_status_stale, "field 'mStatusType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProInviteCodeAdapter.MyViewHolder target = this.target;
    // A second unbind throws here, because the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mName = null;
    target.mStatus = null;
    target.mTime = null;
    target.mStatusType = null;
  }
}
