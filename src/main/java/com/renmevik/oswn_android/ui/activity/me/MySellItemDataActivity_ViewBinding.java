/*
 * Binds MySellItemDataActivity's views and its click handling. The constructor looks up each bound
 * view under the source view and writes it into the activity's fields. It also attaches a
 * DebouncingOnClickListener to seven clickable views, all of which call OnClickSell. Those seven
 * views are kept in fields here so unbind can detach their listeners. unbind clears the activity
 * fields and listeners, then lets the base binding clear its own; a second call throws.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MySellItemDataActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a repeated call.
   */
  private MySellItemDataActivity target;

  /**
   * Each of the seven view fields holds a view that received a click listener, so unbind can set
   * that listener back to null.
   */
  private View sevenDayView;
  
  private View oneMonthView;
  
  private View sellStartTimeView;
  
  private View sellEndTimeView;
  
  /**
   * The three row views have no matching activity field, so these references are the binding's
   * only handle on them.
   */
  private View firstOrderSumView;
  
  private View potentialSumView;
  
  private View nextSellSumView;
  
  @UiThread
  public MySellItemDataActivity_ViewBinding(MySellItemDataActivity activity) {
    // With no explicit root, the search starts at the window's decor view, so the content layout
    // must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public MySellItemDataActivity_ViewBinding(final MySellItemDataActivity activity, View source) {
    // The base binding runs first, so the base class's views are bound before this class's.
    super(activity, source);
    this.target = activity;
    View view;
    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    activity.mSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mSum'", TextView.class);
    activity.mFirstExpand = Utils.findRequiredViewAsType(source, R.id.tv_first_expand_earnings, "field 'mFirstExpand'", TextView.class);
    activity.mTwoExpand = Utils.findRequiredViewAsType(source, R.id.tv_two_expand_earnings, "field 'mTwoExpand'", TextView.class);
    activity.mThreeExpand = Utils.findRequiredViewAsType(source, R.id.tv_three_expand_earnings, "field 'mThreeExpand'", TextView.class);
    activity.mFirstOederSum = Utils.findRequiredViewAsType(source, R.id.tv_first_order_sum, "field 'mFirstOederSum'", TextView.class);
    activity.mPotentialSum = Utils.findRequiredViewAsType(source, R.id.tv_potential_sum, "field 'mPotentialSum'", TextView.class);
    activity.mNextSellSum = Utils.findRequiredViewAsType(source, R.id.tv_next_sell_sum, "field 'mNextSellSum'", TextView.class);
    // findRequiredView fails with the given description when the id is absent. castView then
    // checks the type separately, so the same View serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.but_seven_day, "field 'mSevenDay' and method 'OnClickSell'");
    activity.mSevenDay = Utils.castView(view, R.id.but_seven_day, "field 'mSevenDay'", Button.class);
    sevenDayView = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself,
    // so a fast double tap does not open two screens or two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClickSell(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_one_month, "field 'mOneMonth' and method 'OnClickSell'");
    activity.mOneMonth = Utils.castView(view, R.id.but_one_month, "field 'mOneMonth'", Button.class);
    oneMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClickSell(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_start_time, "field 'mSellStartTime' and method 'OnClickSell'");
    activity.mSellStartTime = Utils.castView(view, R.id.tv_sell_start_time, "field 'mSellStartTime'", TextView.class);
    sellStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClickSell(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_end_time, "field 'mSellEndTime' and method 'OnClickSell'");
    activity.mSellEndTime = Utils.castView(view, R.id.tv_sell_end_time, "field 'mSellEndTime'", TextView.class);
    sellEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClickSell(p0);
      }
    });
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    // These rows are bound for clicks only, and the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.ll_first_order_sum, "method 'OnClickSell'");
    firstOrderSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClickSell(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_potential_sum, "method 'OnClickSell'");
    potentialSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClickSell(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next_sell_sum, "method 'OnClickSell'");
    nextSellSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClickSell(p0);
      }
    });
  }
  
  @Override
  public void unbind() {
    MySellItemDataActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Cleared first so that a second unbind reaches the exception above.
      this.target = null;
      target.mTitle = null;
      target.mSum = null;
      target.mFirstExpand = null;
      target.mTwoExpand = null;
      target.mThreeExpand = null;
      target.mFirstOederSum = null;
      target.mPotentialSum = null;
      target.mNextSellSum = null;
      target.mSevenDay = null;
      target.mOneMonth = null;
      target.mSellStartTime = null;
      target.mSellEndTime = null;
      target.mRecyclerView = null;
      // Removing the listeners drops the views' references back to the activity held by the
      // anonymous listener classes.
      sevenDayView.setOnClickListener(null);
      sevenDayView = null;
      oneMonthView.setOnClickListener(null);
      oneMonthView = null;
      sellStartTimeView.setOnClickListener(null);
      sellStartTimeView = null;
      sellEndTimeView.setOnClickListener(null);
      sellEndTimeView = null;
      firstOrderSumView.setOnClickListener(null);
      firstOrderSumView = null;
      potentialSumView.setOnClickListener(null);
      potentialSumView = null;
      nextSellSumView.setOnClickListener(null);
      nextSellSumView = null;
      // The base class is unbound last, after this class's own references.
      super.unbind();
      return;
    }
  }
}
