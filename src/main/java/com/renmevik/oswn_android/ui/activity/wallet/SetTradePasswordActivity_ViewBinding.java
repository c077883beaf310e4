/*
 * Binds SetTradePasswordActivity's two password fields and submit button by id. It attaches
 * debouncing click listeners to the submit button and back icon, both forwarding to target.click.
 * The clicked views are kept in fields so unbind can detach their listeners after clearing the
 * activity's fields, and a second unbind throws.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class SetTradePasswordActivity_ViewBinding implements Unbinder {
  private SetTradePasswordActivity target;

  private View viewBtSetTradePw;

  private View viewIvLeftIcon;

  @UiThread
  public SetTradePasswordActivity_ViewBinding(SetTradePasswordActivity target) {
    // The decor view root covers every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTradePasswordActivity_ViewBinding(final SetTradePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPw1 = Utils.findRequiredViewAsType(source, R.id.et_trade_pw_1, "field 'mEtPw1'", EditText.class);
    target.mEtPw2 = Utils.findRequiredViewAsType(source, R.id.et_trade_pw_2, "field 'mEtPw2'", EditText.class);
    // The submit button is both a bound field and a click source, so it is found once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.bt_set_trade_pw, "field 'mBtSetTradePwd' and method 'click'");
    target.mBtSetTradePwd = Utils.castView(view, R.id.bt_set_trade_pw, "field 'mBtSetTradePwd'", Button.class);
    viewBtSetTradePw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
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
    SetTradePasswordActivity target = this.target;
    // target doubles as the bound flag, so clearing it here makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPw1 = null;
    target.mEtPw2 = null;
    target.mBtSetTradePwd = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    viewBtSetTradePw.setOnClickListener(null);
    viewBtSetTradePw = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
