/*
 * Wires an InviteMemberListAdapter.ViewHolder to its row layout. The constructor looks up five
 * views by resource id and stores each one in the matching holder field, and unbind later clears
 * those fields again. ButterKnife.bind, called in the holder's constructor, creates this object,
 * and unbind may run only once.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class InviteMemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteMemberListAdapter.ViewHolder target;

  @UiThread
  public InviteMemberListAdapter$ViewHolder_ViewBinding(InviteMemberListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCivIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mCbCheck'", ImageView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mUserApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'mUserApplyStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteMemberListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivIcon = null;
    target.mTvName = null;
    target.mCbCheck = null;
    target.mTvIntro = null;
    target.mUserApplyStatus = null;
  }
}
