/*
 * A ButterKnife binding for EditTradePasswordActivity. It fills the three password inputs and the
 * submit button from the layout under a root view. It then attaches debounced click listeners that
 * call target.click to the submit button, the back icon and the forgot-password link. unbind nulls
 * the activity's four fields and removes the three listeners, and a second call throws.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class EditTradePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and its null value is what makes a repeated unbind fail.
   */
  private EditTradePasswordActivity target;

  /**
   * The three View fields let unbind reach the clicked views, since the back icon and the forgot
   * link have no activity field.
   */
  private View viewEditTradePw;

  private View viewLeftIcon;

  private View viewForgetTradePwd;

  @UiThread
  public EditTradePasswordActivity_ViewBinding(EditTradePasswordActivity target) {
    // Searches from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTradePasswordActivity_ViewBinding(final EditTradePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the ID is missing or the view is not an EditText, so the layout must
    // contain all three inputs.
    target.mEtPw1 = Utils.findRequiredViewAsType(source, R.id.et_trade_pw_1, "field 'mEtPw1'", EditText.class);
    target.mEtPw2 = Utils.findRequiredViewAsType(source, R.id.et_trade_pw_2, "field 'mEtPw2'", EditText.class);
    target.mEtPw3 = Utils.findRequiredViewAsType(source, R.id.et_trade_pw_3, "field 'mEtPw3'", EditText.class);
    // The submit button is looked up once, then cast for the field, and the same view receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_edit_trade_pw, "field 'mBtEditTradePWD' and method 'click'");
    target.mBtEditTradePWD = Utils.castView(view, R.id.bt_edit_trade_pw, "field 'mBtEditTradePWD'", Button.class);
    viewEditTradePw = view;
    // The debounced listener drops a quick second tap, so one tap sends at most one password
    // request.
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
    view = Utils.findRequiredView(source, R.id.tv_forget_trade_pwd, "method 'click'");
    viewForgetTradePwd = view;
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
    // A local copy keeps the activity reachable for clearing its fields after the binding's
    // reference is nulled.
    EditTradePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPw1 = null;
    target.mEtPw2 = null;
    target.mEtPw3 = null;
    target.mBtEditTradePWD = null;

    // Detaching the listeners drops the activity reference captured by each anonymous listener.
    viewEditTradePw.setOnClickListener(null);
    viewEditTradePw = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewForgetTradePwd.setOnClickListener(null);
    viewForgetTradePwd = null;
  }
}
