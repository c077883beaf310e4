/*
 * Connects ResetPwdActivity to its layout: it looks up the two password fields and the two
 * clickable views under the source view and wraps each click in a DebouncingOnClickListener.
 * unbind then releases the fields and listeners.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View viewResetPwd;

  private View viewLeftIcon;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // The window's decor view is used as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in the error.
    target.mEtpwd = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd, "field 'mEtpwd'", EditText.class);
    target.mEtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_confirm, "field 'mEtPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_reset_pwd, "method 'click'");
    viewResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click' and method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // A left-icon tap runs click(View), which finishes the activity, and then the empty
        // click() overload, in that order.
        target.click(clicked);
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // target is set to null below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtpwd = null;
    target.mEtPwdConfirm = null;

    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
