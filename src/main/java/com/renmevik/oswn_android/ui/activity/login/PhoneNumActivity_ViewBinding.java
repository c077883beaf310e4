/*
 * Wires PhoneNumActivity's views for ButterKnife. The constructor looks up six views by id and
 * stores them in the activity's fields, then attaches debouncing click listeners to four views.
 * All four listeners forward to target.click(View), so that method must tell the views apart by
 * the view it receives. unbind() reverses both steps and may run only once. The
 * tv_register_sms_call view is used twice, as a field and as a click source.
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

public class PhoneNumActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as proof that the bindings
   * were already cleared.
   */
  private PhoneNumActivity target;

  /**
   * Kept only so unbind() can detach the listener again; the activity never sees this reference.
   */
  private View viewBtRegisterSubmit;

  private View viewIvLeftIcon;

  private View viewTvRegisterSmsCall;

  private View viewTvRegisterProtocol;

  @UiThread
  public PhoneNumActivity_ViewBinding(PhoneNumActivity target) {
    // Binds against the window's decor view, so it must run after the activity's content view is
    // set. Otherwise the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneNumActivity_ViewBinding(final PhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPhoneSendTo = Utils.findRequiredViewAsType(source, R.id.tv_phone_send_to, "field 'mTvPhoneSendTo'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_register_auth_code, "field 'mEtCode'", EditText.class);
    target.mTvRegisterSmsCall = Utils.findRequiredViewAsType(source, R.id.tv_register_sms_call, "field 'mTvRegisterSmsCall'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_register_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mTxProtocol = Utils.findRequiredViewAsType(source, R.id.tv_register_protocol, "field 'mTxProtocol'", TextView.class);
    // Click-only views use findRequiredView without a type check because only setOnClickListener
    // is needed; the description string is what the error names when the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_register_submit, "method 'click'");
    viewBtRegisterSubmit = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap on submit reaches click only once.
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
    // Same view as mTvRegisterSmsCall above: the activity both reads it as a field and receives
    // its clicks.
    view = Utils.findRequiredView(source, R.id.tv_register_sms_call, "method 'click'");
    viewTvRegisterSmsCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'click'");
    viewTvRegisterProtocol = view;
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
    PhoneNumActivity target = this.target;
    // A second unbind() throws here before touching anything, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneSendTo = null;
    target.mEtCode = null;
    target.mTvRegisterSmsCall = null;
    target.mEtPwd = null;
    target.mEtInviteCode = null;
    target.mTxProtocol = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer keep the activity reachable.
    viewBtRegisterSubmit.setOnClickListener(null);
    viewBtRegisterSubmit = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;

    viewTvRegisterSmsCall.setOnClickListener(null);
    viewTvRegisterSmsCall = null;

    viewTvRegisterProtocol.setOnClickListener(null);
    viewTvRegisterProtocol = null;
  }
}
