/*
 * Wires RechargeActivity to its layout: it looks up the amount field, submit button and pay-type
 * label by id. It attaches debouncing click listeners to the submit button, back icon and pay-type
 * row, all forwarding to target.click. The clicked views are kept in fields so unbind can remove
 * their listeners and null every bound field, and unbind may run only once.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View viewBtRecharge;

  private View viewIvLeftIcon;

  private View viewLlSelectPayType;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as root so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions name the member being bound and appear in the exception thrown when
    // a required view is missing.
    target.mEtRechargeNumber = Utils.findRequiredViewAsType(source, R.id.et_recharge_number, "field 'mEtRechargeNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'mBtRecharge' and method 'click'");
    target.mBtRecharge = Utils.castView(view, R.id.bt_recharge, "field 'mBtRecharge'", Button.class);
    viewBtRecharge = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_pay_type, "method 'click'");
    viewLlSelectPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRechargeNumber = null;
    target.mBtRecharge = null;
    target.mTvPayType = null;

    viewBtRecharge.setOnClickListener(null);
    viewBtRecharge = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewLlSelectPayType.setOnClickListener(null);
    viewLlSelectPayType = null;
  }
}
