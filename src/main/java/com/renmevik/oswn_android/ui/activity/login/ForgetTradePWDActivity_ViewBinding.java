/*
 * Connects ForgetTradePWDActivity to its layout by looking up the phone and code fields and the
 * get-code label by id and storing them in the activity's fields. Clicks on the get-code label,
 * the back icon and the next button are all sent to click(View). unbind clears the fields and
 * listeners and throws if called twice.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ForgetTradePWDActivity_ViewBinding implements Unbinder {
  private ForgetTradePWDActivity target;

  private View viewTvGetCode;

  private View viewBtForgetPwdNext;

  private View viewIvLeftIcon;

  @UiThread
  public ForgetTradePWDActivity_ViewBinding(ForgetTradePWDActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetTradePWDActivity_ViewBinding(final ForgetTradePWDActivity target, View source) {
    this.target = target;

    View view;
    target.mEtphone = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_phone, "field 'mEtphone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_code, "field 'mEtCode'", EditText.class);
    // The get-code label is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'click'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    // Each view gets a debouncing listener that filters rapid repeat clicks before click runs.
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
    view = Utils.findRequiredView(source, R.id.bt_forget_pwd_next, "method 'click'");
    viewBtForgetPwdNext = view;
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
    ForgetTradePWDActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtphone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewBtForgetPwdNext.setOnClickListener(null);
    viewBtForgetPwdNext = null;
  }
}
