/*
 * Looks up the four child views of one invite-member row by resource id and stores them in the
 * matching ViewHolder fields, then clears them again in unbind; unbind can run only once per
 * binding.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

public class CreateProjectInviteMemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreateProjectInviteMemberListAdapter.ViewHolder target;

  @UiThread
  public CreateProjectInviteMemberListAdapter$ViewHolder_ViewBinding(
      CreateProjectInviteMemberListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the layout lacks the id or
    // the view is not of the requested class, so a layout change shows up when the row is built.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCivIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mCbCheck'", ImageView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateProjectInviteMemberListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any second unbind fail on the check
    // above.
    this.target = null;

    target.mCivIcon = null;
    target.mTvName = null;
    target.mCbCheck = null;
    target.mTvIntro = null;
  }
}
