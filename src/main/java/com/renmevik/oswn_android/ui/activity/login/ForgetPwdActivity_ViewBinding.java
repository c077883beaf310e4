/*
 * Connects ForgetPwdActivity to its layout: the constructor fills the phone, code and get-code
 * fields and sends taps on the get-code text, the back icon and the next button to the activity's
 * click method through debouncing listeners. unbind clears the fields, detaches the three
 * listeners and throws on a second call.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private ForgetPwdActivity target;

  private View viewTvGetCode;

  private View viewIvLeftIcon;

  private View viewBtForgetPwdNext;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtphone = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_phone, "field 'mEtphone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_code, "field 'mEtCode'", EditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    // tv_get_code was just found as mTvGetCode and is looked up again here as a click target; both
    // lookups return the same view.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'click'");
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // iv_left_icon and bt_forget_pwd_next take clicks only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_pwd_next, "method 'click'");
    viewBtForgetPwdNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtphone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    // The listeners captured the constructor's target parameter, so each must be detached to stop
    // it reaching the activity.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;

    viewBtForgetPwdNext.setOnClickListener(null);
    viewBtForgetPwdNext = null;
  }
}
