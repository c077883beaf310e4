/*
 * Fills the three TextViews of an invite code row in InviteCodeDetailsAdapter.MyViewHolder and
 * nulls them in unbind. Unbind can run once; a second call throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class InviteCodeDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InviteCodeDetailsAdapter.MyViewHolder target;

  @UiThread
  public InviteCodeDetailsAdapter$MyViewHolder_ViewBinding(
      InviteCodeDetailsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here with the quoted field name.
    target.mDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'mDetailName'", TextView.class);
    // mStatus is bound to the id tv_time, so the status text goes into that layout view.
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mStatus'", TextView.class);
    target.mCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCodeDetailsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailName = null;
    target.mStatus = null;
    target.mCopy = null;
  }
}
