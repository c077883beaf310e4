/*
 * Connects the sign-up payment screen's views to the fields of a PayForSignUpActivity and later
 * disconnects them. The constructor looks up every view under one root, assigns the typed fields
 * and sends each clickable view's taps to the activity's single click(View) method. It also keeps
 * each clickable view in a field of its own, because unbind needs those views to clear their
 * listeners. unbind must run once, after the activity has finished using its views.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Holds the activity being bound and the raw clickable views, so that unbind can reverse
 * everything the constructor did.
 */
public class PayForSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private PayForSignUpActivity target;

  /**
   * This field and the nine View fields below it keep each view that had a listener attached, even
   * where the activity has no field of its own for that view.
   */
  private View viewBtSignUpPay;

  private View viewLlPayTypeWallet;

  private View viewLlPayTypeOpenBi;

  private View viewLlPaySub;

  private View viewLlPayInviteCode;

  private View viewIvMinus;

  private View viewIvAdd;

  private View viewRlPayTypeAlipay;

  private View viewIvLeftIcon;

  private View viewRlPayTypeWx;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole content
   * hierarchy of the activity.
   */
  @UiThread
  public PayForSignUpActivity_ViewBinding(PayForSignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source or has the wrong type, so the
   * layout must contain all of these views or binding fails immediately.
   */
  @UiThread
  public PayForSignUpActivity_ViewBinding(final PayForSignUpActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvSignUpCash = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_cash, "field 'mTvSignUpCash'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once and then cast, and the same
    // instance serves for the field, for the listener and for the saved reference.
    view = Utils.findRequiredView(source, R.id.bt_sign_up_pay, "field 'mBtSignUpPay' and method 'click'");
    target.mBtSignUpPay = Utils.castView(view, R.id.bt_sign_up_pay, "field 'mBtSignUpPay'", Button.class);
    viewBtSignUpPay = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a fast double tap on the pay button calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same click method; the activity tells them apart by the id of
        // the view it receives.
        target.click(p0);
      }
    });
    target.mPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'mPaySum'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mIvPayTypeAlipay = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_alipay, "field 'mIvPayTypeAlipay'", ImageView.class);
    target.mIvPayTypeWallet = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_wallet, "field 'mIvPayTypeWallet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_type_wallet, "field 'mLlPayTypeWallet' and method 'click'");
    target.mLlPayTypeWallet = Utils.castView(view, R.id.ll_pay_type_wallet, "field 'mLlPayTypeWallet'", LinearLayout.class);
    viewLlPayTypeWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'mTvWallet'", TextView.class);
    target.mIvWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'mIvWallet'", ImageView.class);
    target.mIvPayTypeWx = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_wx, "field 'mIvPayTypeWx'", ImageView.class);
    target.mBiTag = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_open_bi, "field 'mBiTag'", ImageView.class);
    target.mBigBi = Utils.findRequiredViewAsType(source, R.id.im_big_bi, "field 'mBigBi'", ImageView.class);
    target.mOpenBiKey = Utils.findRequiredViewAsType(source, R.id.tv_open_bi_key, "field 'mOpenBiKey'", TextView.class);
    target.mOpenBiValue = Utils.findRequiredViewAsType(source, R.id.tv_open_bi_value, "field 'mOpenBiValue'", TextView.class);
    target.mOpenBiImg = Utils.findRequiredViewAsType(source, R.id.iv_open_why_bi, "field 'mOpenBiImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_type_open_bi, "field 'mPayTypeOpenBi' and method 'click'");
    target.mPayTypeOpenBi = Utils.castView(view, R.id.ll_pay_type_open_bi, "field 'mPayTypeOpenBi'", LinearLayout.class);
    viewLlPayTypeOpenBi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_sub, "field 'paySub' and method 'click'");
    target.paySub = Utils.castView(view, R.id.ll_pay_sub, "field 'paySub'", LinearLayout.class);
    viewLlPaySub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_invite_code, "field 'll_pay_invite_code' and method 'click'");
    target.ll_pay_invite_code = Utils.castView(view, R.id.ll_pay_invite_code, "field 'll_pay_invite_code'", LinearLayout.class);
    viewLlPayInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This field and the text field below are only looked up; no listener is attached to them
    // here.
    target.mEventPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_event_pay_info, "field 'mEventPayInfo'", LinearLayout.class);
    target.mSingleCost = Utils.findRequiredViewAsType(source, R.id.tv_single_cost, "field 'mSingleCost'", TextView.class);
    target.mEtPaySum = Utils.findRequiredViewAsType(source, R.id.et_pay_sum, "field 'mEtPaySum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mImMinus' and method 'click'");
    target.mImMinus = Utils.castView(view, R.id.iv_minus, "field 'mImMinus'", ImageView.class);
    viewIvMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mImAdd' and method 'click'");
    target.mImAdd = Utils.castView(view, R.id.iv_add, "field 'mImAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mCostSumText = Utils.findRequiredViewAsType(source, R.id.tv_cost_sum, "field 'mCostSumText'", TextView.class);
    // The next three views are click targets only; the activity has no field for them, so only the
    // saved View reference lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.rl_pay_type_alipay, "method 'click'");
    viewRlPayTypeAlipay = view;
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
    view = Utils.findRequiredView(source, R.id.rl_pay_type_wx, "method 'click'");
    viewRlPayTypeWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the target was already set to null by
   * the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayForSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means that a second call made during or after this one fails the
    // check above instead of running twice.
    this.target = null;

    // Nulling the fields stops the activity from keeping references to the views once the binding
    // is released.
    target.mTitle = null;
    target.mTvSignUpCash = null;
    target.mBtSignUpPay = null;
    target.mPaySum = null;
    target.mTvBalance = null;
    target.mIvPayTypeAlipay = null;
    target.mIvPayTypeWallet = null;
    target.mLlPayTypeWallet = null;
    target.mTvWallet = null;
    target.mIvWallet = null;
    target.mIvPayTypeWx = null;
    target.mBiTag = null;
    target.mBigBi = null;
    target.mOpenBiKey = null;
    target.mOpenBiValue = null;
    target.mOpenBiImg = null;
    target.mPayTypeOpenBi = null;
    target.paySub = null;
    target.ll_pay_invite_code = null;
    target.mEventPayInfo = null;
    target.mSingleCost = null;
    target.mEtPaySum = null;
    target.mImMinus = null;
    target.mImAdd = null;
    target.mCostSumText = null;

    // Removing each listener drops the anonymous listener and, with it, that listener's captured
    // reference to the activity.
    viewBtSignUpPay.setOnClickListener(null);
    viewBtSignUpPay = null;
    viewLlPayTypeWallet.setOnClickListener(null);
    viewLlPayTypeWallet = null;
    viewLlPayTypeOpenBi.setOnClickListener(null);
    viewLlPayTypeOpenBi = null;
    viewLlPaySub.setOnClickListener(null);
    viewLlPaySub = null;
    viewLlPayInviteCode.setOnClickListener(null);
    viewLlPayInviteCode = null;
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewRlPayTypeAlipay.setOnClickListener(null);
    viewRlPayTypeAlipay = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewRlPayTypeWx.setOnClickListener(null);
    viewRlPayTypeWx = null;
  }
}
