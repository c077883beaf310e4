/*
 * Wires each view field of MarketDetailsAdapter.MyViewHolder to its view inside the inflated row,
 * and later clears those references. The constructor looks up every field by resource id under the
 * source view, checks its class and stores it on the holder. unbind nulls the same fields and
 * forgets the holder. The holder's own constructor creates this object through ButterKnife.bind,
 * so the lookups run once per holder when it is created. unbind works only once per instance.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class MarketDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MarketDetailsAdapter.MyViewHolder target;

  @UiThread
  public MarketDetailsAdapter$MyViewHolder_ViewBinding(MarketDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // under source or the view has another class. So a layout missing any of these ids fails when
    // the holder is created, not when a row is bound.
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
    // The only ImageView here; the adapter changes its drawable and click listener on every
    // detailed-row bind.
    target.mUp = Utils.findRequiredViewAsType(source, R.id.iv_last_up, "field 'mUp'", ImageView.class);
    target.tv_purchaser_noname = Utils.findRequiredViewAsType(source, R.id.tv_purchaser_noname, "field 'tv_purchaser_noname'", TextView.class);
    target.tv_purchaser_nonumber = Utils.findRequiredViewAsType(source, R.id.tv_purchaser_nonumber, "field 'tv_purchaser_nonumber'", TextView.class);
    target.tv_order_notime = Utils.findRequiredViewAsType(source, R.id.tv_order_notime, "field 'tv_order_notime'", TextView.class);
    // The two container classes must match the layout, LinearLayout for the detailed block and
    // RelativeLayout for the short one, or the lookup throws.
    target.rl_market_details_havelayout = Utils.findRequiredViewAsType(source, R.id.rl_market_details_havelayout, "field 'rl_market_details_havelayout'", LinearLayout.class);
    target.rl_market_details_nohavelayout = Utils.findRequiredViewAsType(source, R.id.rl_market_details_nohavelayout, "field 'rl_market_details_nohavelayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketDetailsAdapter.MyViewHolder target = this.target;
    // Reading target into a local and nulling the field first makes a second call fail here
    // instead of dereferencing null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared so the holder stops referencing its views.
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
    target.tv_purchaser_noname = null;
    target.tv_purchaser_nonumber = null;
    target.tv_order_notime = null;
    target.rl_market_details_havelayout = null;
    target.rl_market_details_nohavelayout = null;
  }
}
