/*
 * Looks up each view of one follower-list row by resource id inside the source view and stores it
 * in the matching ViewHolder field, and unbind clears those fields again. The constructor fills
 * the fields, and unbind may then run once: it nulls target, so a second call throws
 * IllegalStateException.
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

public class MyFollowerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFollowerListAdapter.ViewHolder target;

  @UiThread
  public MyFollowerListAdapter$ViewHolder_ViewBinding(MyFollowerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent from source or
    // the view is not of the requested class, so the row layout must contain all six ids.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCivIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    target.mIvAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'mIvAddFollow'", ImageView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mIvSingingIcon = Utils.findRequiredViewAsType(source, R.id.iv_singing_icon, "field 'mIvSingingIcon'", ImageView.class);
    target.mIvAuthIcon = Utils.findRequiredViewAsType(source, R.id.iv_auth_icon, "field 'mIvAuthIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowerListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the null check above catches any repeated unbind.
    this.target = null;

    target.mCivIcon = null;
    target.mTvName = null;
    target.mIvAddFollow = null;
    target.mTvIntro = null;
    target.mIvSingingIcon = null;
    target.mIvAuthIcon = null;
  }
}
