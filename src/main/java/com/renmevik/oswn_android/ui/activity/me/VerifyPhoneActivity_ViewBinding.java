/*
 * Binds VerifyPhoneActivity with ButterKnife. The phone label goes into mTvPhone and the password
 * input into mEtPwd, and the back icon and done button both call target.click(View). unbind()
 * clears all of it and throws if called again.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  private View leftIconView;

  private View doneView;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id or the wrong widget type throws
    // IllegalStateException and leaves the activity only partly bound.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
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
    // The listener is debounced, so repeated taps on done before the main thread's next pass reach
    // click only once.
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
    // Copies target to a local before nulling the field, so the rest of unbind() can still clear
    // the activity's views.
    VerifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mEtPwd = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
