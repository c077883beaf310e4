/*
 * Binds the eight views of one promoter-audit row, including the approve and reject buttons, into
 * a PromotionCheckHolder and releases them again. The constructor looks up and casts each id in
 * the row view, and Utils throws an error naming the field when a required view is missing. unbind
 * nulls each field and throws if it is called a second time.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

/**
 * Provides unidirectional binding capabilities for Views
 *
 */
public class GroupSellPromotionCheckAdapter$PromotionCheckHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks the bindings as already cleared.
   */
  private GroupSellPromotionCheckAdapter.PromotionCheckHolder target;

  @UiThread
  public GroupSellPromotionCheckAdapter$PromotionCheckHolder_ViewBinding(
      GroupSellPromotionCheckAdapter.PromotionCheckHolder target, View source) {
    // source is the inflated item_group_sell_promotion_check row, and every id below must exist in
    // it.
    this.target = target;

    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mUserHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mApplyTime'", TextView.class);
    target.mInviteName = Utils.findRequiredViewAsType(source, R.id.tv_invite_name, "field 'mInviteName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    // mOk and mCancel are bound as Buttons, and the adapter attaches the approve and reject
    // handlers to them.
    target.mOk = Utils.findRequiredViewAsType(source, R.id.but_ok, "field 'mOk'", Button.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.but_cancel, "field 'mCancel'", Button.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSellPromotionCheckAdapter.PromotionCheckHolder target = this.target;
    // The field is cleared before the views are released, so a repeated unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mName = null;
    target.mApplyTime = null;
    target.mInviteName = null;
    target.mPhone = null;
    target.mOk = null;
    target.mCancel = null;
    target.mRemark = null;
  }
}
