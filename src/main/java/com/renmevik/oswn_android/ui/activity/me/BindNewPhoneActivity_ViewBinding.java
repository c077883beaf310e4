/*
 * Binds a BindNewPhoneActivity to its layout. The phone and code EditTexts and the get-code
 * TextView go into activity fields. The get-code text, the back icon and the done button each get
 * a debounced listener that forwards to the activity's click(View). unbind, which may be called
 * only once, clears those fields and listeners.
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

public class BindNewPhoneActivity_ViewBinding implements Unbinder {
  private BindNewPhoneActivity target;

  /**
   * These views are kept only for unbind, which must remove each listener.
   */
  private View viewGetCode;
  private View viewLeftIcon;
  private View viewDone;

  @UiThread
  public BindNewPhoneActivity_ViewBinding(BindNewPhoneActivity target) {
    // The search starts at the decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNewPhoneActivity_ViewBinding(final BindNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws IllegalStateException here and names the field in
    // the message.
    target.mEtphone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtphone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The get-code view is looked up once and used both as mTvGetCode and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'click'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener ignores a click that lands while an earlier one is still being
    // handled, so one tap produces one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back icon and the done button have no activity field and exist here only as click
    // sources.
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
    // Holding the activity in a local lets cleanup continue after this.target is nulled, and the
    // null makes any repeat unbind throw.
    BindNewPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtphone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    // Removing the listeners releases the activity reference that each anonymous listener
    // captured.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
