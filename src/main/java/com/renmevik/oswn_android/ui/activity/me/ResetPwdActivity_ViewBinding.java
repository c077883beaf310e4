/*
 * Connects ResetPwdActivity to its layout through ButterKnife. The constructor looks up the three
 * password EditTexts and the old-password LinearLayout into the activity's fields, and hooks both
 * the reset button and the left title icon to reset. unbind undoes all of this and may run only
 * once. Every lookup is required, so the content view must already hold these ids, or binding
 * throws.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View viewResetButton;

  private View viewLeftIcon;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's whole view tree is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'mEtRePwd'", EditText.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_old_password, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_reset_pwd, "method 'reset'");
    viewResetButton = view;
    // The debouncing listener lets one tap through and drops taps that arrive before it has
    // finished, so a quick double tap calls reset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset(v);
      }
    });
    // The left icon also routes to reset and passes the tapped view, so both buttons share one
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'reset'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // target is cleared on the first call, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mEtRePwd = null;
    target.mLinearLayout = null;

    viewResetButton.setOnClickListener(null);
    viewResetButton = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
