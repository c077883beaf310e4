/*
 * Looks up the avatar, name, invite button and intro views of a member search row and stores them
 * in the holder; unbind nulls all four. The target is cleared first, so a second unbind throws
 * instead of running twice.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

public class ProjSearchManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjSearchManagerAdapter.ViewHolder target;

  @UiThread
  public ProjSearchManagerAdapter$ViewHolder_ViewBinding(ProjSearchManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCivIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    // Like every lookup here, this fails with an error naming the field when the id is absent or
    // the view is not a Button.
    target.mBtInvite = Utils.findRequiredViewAsType(source, R.id.bt_invite_manager, "field 'mBtInvite'", Button.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjSearchManagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivIcon = null;
    target.mTvName = null;
    target.mBtInvite = null;
    target.mTvIntro = null;
  }
}
