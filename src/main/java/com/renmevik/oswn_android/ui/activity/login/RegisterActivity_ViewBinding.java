/*
 * Binds RegisterActivity's nickname and phone EditTexts into its fields and routes clicks on
 * bt_register and iv_left_icon to target.click(View). unbind() clears the fields and listeners and
 * throws if called twice.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewBtRegister;

  private View viewIvLeftIcon;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.et_register_nickname, "field 'mNickName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'click'");
    viewBtRegister = view;
    // Both listeners call the same click method with the clicked view, which is the only way the
    // activity can tell register from back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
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
    RegisterActivity target = this.target;
    // A repeated unbind() fails fast here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickName = null;
    target.mPhone = null;

    // Detaching the listener releases its captured reference to the activity before the view
    // reference itself is dropped.
    viewBtRegister.setOnClickListener(null);
    viewBtRegister = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
