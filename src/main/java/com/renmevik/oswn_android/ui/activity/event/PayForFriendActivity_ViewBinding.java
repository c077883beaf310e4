/*
 * Binds PayForFriendActivity's annotated fields to views under a root view and routes clicks on
 * seven views to the activity's click method. The one-argument constructor uses the window's decor
 * view as root. The two-argument one looks up each id with the required-view helpers, which fail
 * when an id is missing or has the wrong type. Each clickable view is kept in its own field so
 * unbind can remove its listener, and unbind clears everything and may run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

/**
 * 支付交友报名费
 */
public class PayForFriendActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees null and throws.
   */
  private PayForFriendActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View viewSignUpPay;
  private View viewLeftIcon;
  private View viewPayTypeWx;
  private View viewPayTypeWallet;
  private View viewPaySub;
  private View viewPayTypeAlipay;
  private View viewPayTypeOpenBi;

  @UiThread
  public PayForFriendActivity_ViewBinding(PayForFriendActivity target) {
    // Searches the whole window, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayForFriendActivity_ViewBinding(final PayForFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvSignUpCash = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_cash, "field 'mTvSignUpCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sign_up_pay, "field 'mBtSignUpPay' and method 'click'");
    target.mBtSignUpPay = Utils.castView(view, R.id.bt_sign_up_pay, "field 'mBtSignUpPay'", Button.class);
    viewSignUpPay = view;
    // The debouncing listener suppresses repeat clicks in quick succession, so a fast double tap
    // does not reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'mPaySum'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mIvPayTypeAlipay = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_alipay, "field 'mIvPayTypeAlipay'", ImageView.class);
    target.mIvPayTypeWallet = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_wallet, "field 'mIvPayTypeWallet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_type_wallet, "field 'mLlPayTypeWallet' and method 'click'");
    target.mLlPayTypeWallet = Utils.castView(view, R.id.ll_pay_type_wallet, "field 'mLlPayTypeWallet'", LinearLayout.class);
    viewPayTypeWallet = view;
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
    target.mOpenBiKey = Utils.findRequiredViewAsType(source, R.id.tv_open_bi_key, "field 'mOpenBiKey'", TextView.class);
    target.mOpenBiValue = Utils.findRequiredViewAsType(source, R.id.tv_open_bi_value, "field 'mOpenBiValue'", TextView.class);
    target.mOpenBiImg = Utils.findRequiredViewAsType(source, R.id.iv_open_why_bi, "field 'mOpenBiImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_type_open_bi, "field 'mPayTypeOpenBi' and method 'click'");
    target.mPayTypeOpenBi = Utils.castView(view, R.id.ll_pay_type_open_bi, "field 'mPayTypeOpenBi'", LinearLayout.class);
    viewPayTypeOpenBi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_sub, "field 'paySub' and method 'click'");
    target.paySub = Utils.castView(view, R.id.ll_pay_sub, "field 'paySub'", LinearLayout.class);
    viewPaySub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views bound only for the click method get no target field, just a stored reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_pay_type_alipay, "method 'click'");
    viewPayTypeAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_type_wx, "method 'click'");
    viewPayTypeWx = view;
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
    // Copied to a local before the field is nulled, so the rest of unbind can still reach the
    // activity.
    PayForFriendActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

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
    target.mOpenBiKey = null;
    target.mOpenBiValue = null;
    target.mOpenBiImg = null;
    target.mPayTypeOpenBi = null;
    target.paySub = null;

    // Listeners are removed so the views no longer hold listeners that reference the activity.
    viewSignUpPay.setOnClickListener(null);
    viewSignUpPay = null;
    viewPayTypeWallet.setOnClickListener(null);
    viewPayTypeWallet = null;
    viewPayTypeOpenBi.setOnClickListener(null);
    viewPayTypeOpenBi = null;
    viewPaySub.setOnClickListener(null);
    viewPaySub = null;
    viewPayTypeAlipay.setOnClickListener(null);
    viewPayTypeAlipay = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewPayTypeWx.setOnClickListener(null);
    viewPayTypeWx = null;
  }
}
