/*
 * Connects the four text views of MarketAdapter.MyViewHolder to the row layout by id and clears
 * them on unbind. The holder's constructor runs this through ButterKnife.bind. The fields are
 * package-private, so this class, in the same package, can assign them directly.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MarketAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MarketAdapter.MyViewHolder target;

  @UiThread
  public MarketAdapter$MyViewHolder_ViewBinding(MarketAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if its id is missing from source or the view found is not a TextView,
    // and the message names the field.
    target.tv_market_details_date = Utils.findRequiredViewAsType(source, R.id.tv_market_details_date, "field 'tv_market_details_date'", TextView.class);
    target.tv_market_details_invitation = Utils.findRequiredViewAsType(source, R.id.tv_market_details_invitation, "field 'tv_market_details_invitation'", TextView.class);
    target.tv_market_details_dayincome = Utils.findRequiredViewAsType(source, R.id.tv_market_details_dayincome, "field 'tv_market_details_dayincome'", TextView.class);
    target.tv_market_details_details = Utils.findRequiredViewAsType(source, R.id.tv_market_details_details, "field 'tv_market_details_details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tv_market_details_date = null;
    target.tv_market_details_invitation = null;
    target.tv_market_details_dayincome = null;
    target.tv_market_details_details = null;
  }
}
