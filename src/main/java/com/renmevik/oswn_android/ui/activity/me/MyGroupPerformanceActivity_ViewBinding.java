/*
 * Connects MyGroupPerformanceActivity to its layout. The constructor looks up each view by id
 * under the given root, assigns the activity's view fields and makes six views call OnClickSell
 * when clicked. unbind undoes all of it: it clears the fields, removes the listeners and then lets
 * the parent binding clean up its own part.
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

public class MyGroupPerformanceActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private MyGroupPerformanceActivity target;

  /**
   * References to the six clickable views are kept so that unbind can detach their listeners after
   * the activity's fields have been cleared.
   */
  private View viewSevenDay;

  private View viewOneMonth;

  private View viewSellStartTime;

  private View viewSellEndTime;

  private View viewPerformanceLayout;

  private View viewShellHint;

  @UiThread
  public MyGroupPerformanceActivity_ViewBinding(MyGroupPerformanceActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupPerformanceActivity_ViewBinding(final MyGroupPerformanceActivity target,
      View source) {
    // The parent binding receives the same target and root before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and its variants throw when the id is absent from the layout, and the
    // quoted text names the field or method in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.but_seven_day, "field 'mSevenDay' and method 'OnClickSell'");
    target.mSevenDay = Utils.castView(view, R.id.but_seven_day, "field 'mSevenDay'", Button.class);
    viewSevenDay = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // dispatched, so a quick double tap does not start two loads or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickSell(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_one_month, "field 'mOneMonth' and method 'OnClickSell'");
    target.mOneMonth = Utils.castView(view, R.id.but_one_month, "field 'mOneMonth'", Button.class);
    viewOneMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickSell(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_start_time, "field 'mSellStartTime' and method 'OnClickSell'");
    target.mSellStartTime = Utils.castView(view, R.id.tv_sell_start_time, "field 'mSellStartTime'", TextView.class);
    viewSellStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickSell(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_end_time, "field 'mSellEndTime' and method 'OnClickSell'");
    target.mSellEndTime = Utils.castView(view, R.id.tv_sell_end_time, "field 'mSellEndTime'", TextView.class);
    viewSellEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickSell(clickedView);
      }
    });
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_net_amount = Utils.findRequiredViewAsType(source, R.id.tv_net_amount, "field 'tv_net_amount'", TextView.class);
    target.tv_totle_number = Utils.findRequiredViewAsType(source, R.id.tv_totle_number, "field 'tv_totle_number'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    // ll_performance_layout and im_shell_hint have no field in the activity; only their click
    // listener is wired.
    view = Utils.findRequiredView(source, R.id.ll_performance_layout, "method 'OnClickSell'");
    viewPerformanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickSell(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_shell_hint, "method 'OnClickSell'");
    viewShellHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickSell(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyGroupPerformanceActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSevenDay = null;
    target.mOneMonth = null;
    target.mSellStartTime = null;
    target.mSellEndTime = null;
    target.tv_total_amount = null;
    target.tv_net_amount = null;
    target.tv_totle_number = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from holding handlers that reference the activity.
    viewSevenDay.setOnClickListener(null);
    viewSevenDay = null;
    viewOneMonth.setOnClickListener(null);
    viewOneMonth = null;
    viewSellStartTime.setOnClickListener(null);
    viewSellStartTime = null;
    viewSellEndTime.setOnClickListener(null);
    viewSellEndTime = null;
    viewPerformanceLayout.setOnClickListener(null);
    viewPerformanceLayout = null;
    viewShellHint.setOnClickListener(null);
    viewShellHint = null;

    // The parent binding's unbind runs after this class's own cleanup.
    super.unbind();
  }
}
