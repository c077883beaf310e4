/*
 * Binds the twelve views of one sell-order row, eleven TextViews and one ImageView, into a
 * SellOrderHolder and releases them again. The constructor looks up each id in the row view and
 * casts it to the field's type, and Utils throws an error naming the field when a required view is
 * missing. unbind nulls every field and can succeed only once, because it clears the stored target
 * before releasing the views.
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

/**
 * Provides unidirectional binding capabilities for Views
 *
 */
public class GroupSellOrderAdapter$SellOrderHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what marks the bindings as
   * already released.
   */
  private GroupSellOrderAdapter.SellOrderHolder target;

  /**
   * Runs on the UI thread as annotated; source is the inflated item_sell_order_content row, and
   * every listed id must exist in it or the constructor throws.
   */
  @UiThread
  public GroupSellOrderAdapter$SellOrderHolder_ViewBinding(GroupSellOrderAdapter.SellOrderHolder target,
      View source) {
    this.target = target;

    target.mPurchaserName = Utils.findRequiredViewAsType(source, R.id.tv_purchaser_name, "field 'mPurchaserName'", TextView.class);
    target.mPurchaserNumber = Utils.findRequiredViewAsType(source, R.id.tv_purchaser_number, "field 'mPurchaserNumber'", TextView.class);
    target.mOnePromotionName = Utils.findRequiredViewAsType(source, R.id.tv_one_promotion_name, "field 'mOnePromotionName'", TextView.class);
    target.mOnePromotionNumber = Utils.findRequiredViewAsType(source, R.id.tv_one_promotion_number, "field 'mOnePromotionNumber'", TextView.class);
    target.mPromotionNumber = Utils.findRequiredViewAsType(source, R.id.tv_promotion_number, "field 'mPromotionNumber'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mOrderNumber'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTime'", TextView.class);
    target.mTwoPromotionName = Utils.findRequiredViewAsType(source, R.id.tv_two_promotion_name, "field 'mTwoPromotionName'", TextView.class);
    target.mTwoPromotionNumber = Utils.findRequiredViewAsType(source, R.id.tv_two_promotion_number, "field 'mTwoPromotionNumber'", TextView.class);
    target.mThreePromotionName = Utils.findRequiredViewAsType(source, R.id.tv_three_promotion_name, "field 'mThreePromotionName'", TextView.class);
    target.mThreePromotionNumber = Utils.findRequiredViewAsType(source, R.id.tv_three_promotion_number, "field 'mThreePromotionNumber'", TextView.class);
    // mUp is the row's expand arrow, which the adapter hides, re-icons and attaches a toggle
    // listener to.
    target.mUp = Utils.findRequiredViewAsType(source, R.id.iv_last_up, "field 'mUp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling the field before clearing the views means a second unbind
    // hits the null check and throws instead of clearing twice.
    GroupSellOrderAdapter.SellOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here match the ones set in the constructor, so no field of the holder
    // keeps a reference to a released row view.
    target.mPurchaserName = null;
    target.mPurchaserNumber = null;
    target.mOnePromotionName = null;
    target.mOnePromotionNumber = null;
    target.mPromotionNumber = null;
    target.mOrderNumber = null;
    target.mOrderTime = null;
    target.mTwoPromotionName = null;
    target.mTwoPromotionNumber = null;
    target.mThreePromotionName = null;
    target.mThreePromotionNumber = null;
    target.mUp = null;
  }
}
