/*
 * Connects an AccountOperationActivity to its layout by id lookup. The constructor stores five
 * text views and two row containers in the activity's fields. It gives six views a debounced click
 * listener, and each listener forwards to the activity's single click(View) method. The views that
 * get listeners are also kept in this object's fields so that unbind can detach them later. unbind
 * may run only once after construction: it clears the activity's view fields and all six
 * listeners, and any further call throws.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * 账号操作页面ViewBinding
 */
public class AccountOperationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, so a null value also
   * marks the binding as already spent.
   */
  private AccountOperationActivity target;

  /**
   * These views carry a click listener and are kept only so unbind can remove it. Two of them, the
   * email and password rows, are also stored on the activity; the other four are not.
   */
  private View viewAccountEmail;
  private View viewModifyPwd;
  private View viewLeftIcon;
  private View viewBindSocialAccount;
  private View viewAccountPhone;
  private View viewUnsubscribe;

  @UiThread
  public AccountOperationActivity_ViewBinding(AccountOperationActivity target) {
    // The search starts at the window's decor view, so the activity's content view must already be
    // set or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountOperationActivity_ViewBinding(final AccountOperationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from the quoted
    // description, if the id is absent or the view is not of the given class. A broken layout
    // therefore fails at bind time rather than as a later NullPointerException.
    target.mTvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'mTvAccountPhone'", TextView.class);
    target.mTvAccountEmail = Utils.findRequiredViewAsType(source, R.id.tv_account_email, "field 'mTvAccountEmail'", TextView.class);
    target.mTvSocialAccount = Utils.findRequiredViewAsType(source, R.id.tv_social_account, "field 'mTvSocialAccount'", TextView.class);
    target.mTvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'mTvEmailTitle'", TextView.class);
    target.mTvPwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'mTvPwdTitle'", TextView.class);
    // This view is looked up once and serves two roles: the same instance is cast into mLlEmail
    // and then receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_account_email, "field 'mLlEmail' and method 'click'");
    target.mLlEmail = Utils.castView(view, R.id.ll_account_email, "field 'mLlEmail'", LinearLayout.class);
    viewAccountEmail = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then passes the clicked view to doClick. Because all six views share one handler,
    // the activity tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "field 'mRlPwd' and method 'click'");
    target.mRlPwd = Utils.castView(view, R.id.rl_modify_pwd, "field 'mRlPwd'", RelativeLayout.class);
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This view has no activity field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_social_account, "method 'click'");
    viewBindSocialAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_phone, "method 'click'");
    viewAccountPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unsubscribe, "method 'click'");
    viewUnsubscribe = view;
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
    // Copying target to a local before nulling the field lets the rest of the method use the
    // activity, while any second unbind sees null and throws.
    AccountOperationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views from a torn-down layout.
    target.mTvAccountPhone = null;
    target.mTvAccountEmail = null;
    target.mTvSocialAccount = null;
    target.mTvEmailTitle = null;
    target.mTvPwdTitle = null;
    target.mLlEmail = null;
    target.mRlPwd = null;

    // The listeners must be removed because each anonymous listener captures the activity. Left
    // attached, they would keep the activity reachable from its views.
    viewAccountEmail.setOnClickListener(null);
    viewAccountEmail = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewBindSocialAccount.setOnClickListener(null);
    viewBindSocialAccount = null;
    viewAccountPhone.setOnClickListener(null);
    viewAccountPhone = null;
    viewUnsubscribe.setOnClickListener(null);
    viewUnsubscribe = null;
  }
}
