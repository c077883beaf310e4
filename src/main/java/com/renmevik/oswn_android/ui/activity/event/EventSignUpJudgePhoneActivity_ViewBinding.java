/*
 * Fills the activity's annotated view fields from their layout ids and sends clicks on the SMS
 * link, protocol text, back icon and submit button to its click method through
 * DebouncingOnClickListener. The four clickable views are kept so that unbind can detach their
 * listeners after clearing every field. unbind may run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventSignUpJudgePhoneActivity_ViewBinding implements Unbinder {
  private EventSignUpJudgePhoneActivity target;

  private View smsCallView;

  private View protocolView;

  private View leftIconView;

  private View submitView;

  @UiThread
  public EventSignUpJudgePhoneActivity_ViewBinding(EventSignUpJudgePhoneActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventSignUpJudgePhoneActivity_ViewBinding(final EventSignUpJudgePhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that message.
    target.mTvPhoneSendTo = Utils.findRequiredViewAsType(source, R.id.tv_phone_send_to, "field 'mTvPhoneSendTo'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCode'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_sms_call, "field 'mTvRegisterSmsCall' and method 'click'");
    target.mTvRegisterSmsCall = Utils.castView(view, R.id.tv_register_sms_call, "field 'mTvRegisterSmsCall'", TextView.class);
    smsCallView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "field 'mTvProtocol' and method 'click'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_register_protocol, "field 'mTvProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvPwdLabel = Utils.findRequiredViewAsType(source, R.id.tv_pwd_label, "field 'mTvPwdLabel'", TextView.class);
    target.mLlCaptcha = Utils.findRequiredViewAsType(source, R.id.ll_captcha, "field 'mLlCaptcha'", LinearLayout.class);
    target.mLlNickName = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'mLlNickName'", LinearLayout.class);
    target.vLineCode = Utils.findRequiredView(source, R.id.line_code, "field 'vLineCode'");
    target.vLineNickName = Utils.findRequiredView(source, R.id.line_nickname, "field 'vLineNickName'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back icon and submit button have no field, so only their View references are kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_submit, "method 'click'");
    submitView = view;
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
    EventSignUpJudgePhoneActivity target = this.target;
    // target is cleared before anything else, so a second call fails at once with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneSendTo = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mTvRegisterSmsCall = null;
    target.mEtNickName = null;
    target.mTvProtocol = null;
    target.mTvPwdLabel = null;
    target.mLlCaptcha = null;
    target.mLlNickName = null;
    target.vLineCode = null;
    target.vLineNickName = null;
    target.mTvTitle = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    smsCallView.setOnClickListener(null);
    smsCallView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
