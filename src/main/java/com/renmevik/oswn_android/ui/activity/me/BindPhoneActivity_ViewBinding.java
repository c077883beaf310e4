/*
 * Binds a BindPhoneActivity to its layout. It finds the phone and code EditTexts and the get-code
 * TextView and stores them in the activity. It routes clicks on get-code, the back icon and the
 * done button through debounced listeners to the activity's click(View). Its ids and field names
 * match the new-phone binding above. unbind may run once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * These fields exist only so unbind can detach each listener.
   */
  private View viewGetCode;
  private View viewLeftIcon;
  private View viewDone;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // This throws IllegalStateException, naming mEtphone, if et_phone is missing or is not an
    // EditText.
    target.mEtphone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtphone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The get-code view serves both as mTvGetCode and as a click source, so one lookup covers
    // both.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'click'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // The debounce suppresses a second click that arrives while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_done, "method 'click'");
    viewDone = view;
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
    // Once target is nulled, any later unbind fails with "Bindings already cleared."
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views the activity would otherwise keep.
    target.mEtphone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    // The listeners are cleared because each one captured the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
