/*
 * Assigns the seven row views of MeGroupPerformanceMemberAdapter.PromotionPassViewHolder from the
 * inflated row when the holder is built, and nulls them on unbind. These are an avatar, name,
 * time, invite number, two amounts and a phone number. ButterKnife.bind in the holder constructor
 * creates this object, so the lookups run once per holder. unbind works once per instance.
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

public class MeGroupPerformanceMemberAdapter$PromotionPassViewHolder_ViewBinding implements Unbinder {
  private MeGroupPerformanceMemberAdapter.PromotionPassViewHolder target;

  @UiThread
  public MeGroupPerformanceMemberAdapter$PromotionPassViewHolder_ViewBinding(
      MeGroupPerformanceMemberAdapter.PromotionPassViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing under
    // source or has another view class.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mUserHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_invite_number, "field 'mInviteNumber'", TextView.class);
    target.mMakeSum = Utils.findRequiredViewAsType(source, R.id.tv_make_sum, "field 'mMakeSum'", TextView.class);
    target.mProspectiveSum = Utils.findRequiredViewAsType(source, R.id.tv_prospective_sum, "field 'mProspectiveSum'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeGroupPerformanceMemberAdapter.PromotionPassViewHolder target = this.target;
    // A repeated unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the seven fields set in the constructor is cleared.
    target.mUserHead = null;
    target.mName = null;
    target.mTime = null;
    target.mInviteNumber = null;
    target.mMakeSum = null;
    target.mProspectiveSum = null;
    target.mPhone = null;
  }
}
