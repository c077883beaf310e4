/*
 * Binds SettingPwdActivity with ButterKnife. The two password inputs go into mEtFirstpwd and
 * mEtConfirmPwd. The back icon and the done button both forward to target.click(View), so the
 * activity tells them apart by the view passed in. unbind() reverses this once, and a second call
 * throws.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  private SettingPwdActivity target;

  private View leftIconView;

  private View doneView;

  /**
   * Uses the window's decor view as the search root, so setContentView() must have run first.
   */
  @UiThread
  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not an EditText throws IllegalStateException here, before any
    // listener is attached.
    target.mEtFirstpwd = Utils.findRequiredViewAsType(source, R.id.et_first_pwd, "field 'mEtFirstpwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_done, "method 'click'");
    doneView = view;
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
    SettingPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFirstpwd = null;
    target.mEtConfirmPwd = null;

    // Detaching the listeners drops each view's reference to the activity captured inside the
    // listener.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
