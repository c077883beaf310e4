/*
 * Connects TradeDetailActivity's annotated view fields to the views with matching IDs under a root
 * view, and routes taps on the back icon to the activity's click method. The one-argument
 * constructor uses the window's decor view as that root. unbind reverses every assignment,
 * detaches the listener, and may be called only once.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TradeDetailActivity_ViewBinding implements Unbinder {
  private TradeDetailActivity target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View leftIconView;

  @UiThread
  public TradeDetailActivity_ViewBinding(TradeDetailActivity target) {
    // The decor view is the window's top-level view, so every ID in the content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeDetailActivity_ViewBinding(final TradeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the ID is absent or the view has another
    // class, so a layout mismatch shows up at bind time rather than as a null later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTradeCash = Utils.findRequiredViewAsType(source, R.id.tv_trade_cash, "field 'mTvTradeCash'", TextView.class);
    target.mTvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'mTvBatch'", TextView.class);
    target.mTvTradeDesc = Utils.findRequiredViewAsType(source, R.id.tv_trade_desc, "field 'mTvTradeDesc'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvTradeDate = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'mTvTradeDate'", TextView.class);
    target.mTradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_trade_status, "field 'mTradeStatus'", TextView.class);
    target.mOpenWhyBi = Utils.findRequiredViewAsType(source, R.id.iv_open_why_bi, "field 'mOpenWhyBi'", ImageView.class);
    target.mLLPayMode = Utils.findRequiredViewAsType(source, R.id.ll_pay_mode, "field 'mLLPayMode'", LinearLayout.class);
    target.mLLBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'mLLBalance'", LinearLayout.class);
    target.mDealReture = Utils.findRequiredViewAsType(source, R.id.tv_details_status, "field 'mDealReture'", TextView.class);
    target.mPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'mPayMode'", TextView.class);
    target.mTradeDetatilsTig = Utils.findRequiredViewAsType(source, R.id.tv_trade_details_tig, "field 'mTradeDetatilsTig'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    // The debouncing listener ignores a further tap that arrives before the previous one has been
    // handled, so a double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTradeCash = null;
    target.mTvBatch = null;
    target.mTvTradeDesc = null;
    target.mTvBalance = null;
    target.mTvTradeDate = null;
    target.mTradeStatus = null;
    target.mOpenWhyBi = null;
    target.mLLPayMode = null;
    target.mLLBalance = null;
    target.mDealReture = null;
    target.mPayMode = null;
    target.mTradeDetatilsTig = null;

    // Removing the listener drops the reference it captured to the activity, which the view would
    // otherwise keep.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
