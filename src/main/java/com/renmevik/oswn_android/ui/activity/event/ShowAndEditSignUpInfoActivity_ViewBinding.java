/*
 * Wires ShowAndEditSignUpInfoActivity to its layout. The constructor assigns eighteen view fields
 * on the target from the source view. It also attaches debounced click listeners to the submit
 * button, the cancel-apply button and the left icon, and each of them forwards to target.click.
 * The three clickable views are also kept in this object so that unbind can detach their
 * listeners. unbind clears the target's fields first, then the listeners, and it may run only
 * once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class ShowAndEditSignUpInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; a null value is what marks the bindings as already
   * cleared.
   */
  private ShowAndEditSignUpInfoActivity target;

  /**
   * These three fields hold the clickable views only so unbind can remove their listeners; two of
   * them are also assigned to fields on the target, but the left icon is not.
   */
  private View viewSubmitSignUpInfo;

  private View viewCancelApply;

  private View viewLeftIcon;

  @UiThread
  public ShowAndEditSignUpInfoActivity_ViewBinding(ShowAndEditSignUpInfoActivity target) {
    // Uses the window's decor view as the search root, so views in the title bar and in the
    // content are both found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowAndEditSignUpInfoActivity_ViewBinding(final ShowAndEditSignUpInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // These mTv-named fields are typed EditText, so each id must resolve to an EditText or a
    // subclass of it, or the lookup fails with a type error.
    target.mTvSignUpName = Utils.findRequiredViewAsType(source, R.id.et_sign_up_name, "field 'mTvSignUpName'", EditText.class);
    target.mTvSignUpTime = Utils.findRequiredViewAsType(source, R.id.et_sign_up_time, "field 'mTvSignUpTime'", EditText.class);
    target.mTvSignUpStatus = Utils.findRequiredViewAsType(source, R.id.et_sign_up_status, "field 'mTvSignUpStatus'", EditText.class);
    target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
    target.mTvSignUpCash = Utils.findRequiredViewAsType(source, R.id.et_sign_up_cash, "field 'mTvSignUpCash'", EditText.class);
    target.mLlPayContent = Utils.findRequiredViewAsType(source, R.id.ll_pay_content, "field 'mLlPayContent'", LinearLayout.class);
    // The view is looked up once as a plain View and then cast for the button field, so one lookup
    // serves both the field and the listener; the description names both uses for the error
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_submit_signup_info, "field 'mBtSubmitSignUpInfo' and method 'click'");
    target.mBtSubmitSignUpInfo = Utils.castView(view, R.id.bt_submit_signup_info, "field 'mBtSubmitSignUpInfo'", Button.class);
    viewSubmitSignUpInfo = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being dispatched on the main thread, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mLlBtSubmit = Utils.findRequiredViewAsType(source, R.id.ll_bt_submit, "field 'mLlBtSubmit'", LinearLayout.class);
    target.mLlThreeFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_three_filtrate, "field 'mLlThreeFiltrate'", LinearLayout.class);
    target.mTvMustStar = Utils.findRequiredViewAsType(source, R.id.tv_must_star, "field 'mTvMustStar'", TextView.class);
    // The field name and the id differ here, because mTvFiltrateName is read from R.id.tv_name;
    // renaming the id in the layout means updating this line too.
    target.mTvFiltrateName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvFiltrateName'", TextView.class);
    target.mRlFiltrate = Utils.findRequiredViewAsType(source, R.id.rl_filtrate, "field 'mRlFiltrate'", RelativeLayout.class);
    target.mTvFiltrateValue = Utils.findRequiredViewAsType(source, R.id.tv_filtrate_value, "field 'mTvFiltrateValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_apply, "field 'btnCancelApply' and method 'click'");
    target.btnCancelApply = Utils.castView(view, R.id.btn_cancel_apply, "field 'btnCancelApply'", Button.class);
    viewCancelApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // mlIntrolayout is bound to ll_tv_bg; the id decides which view is found, whatever the field
    // is called.
    target.mlIntrolayout = Utils.findRequiredViewAsType(source, R.id.ll_tv_bg, "field 'mlIntrolayout'", LinearLayout.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_introname, "field 'mTvIntro'", TextView.class);
    // Only the click is bound for the left icon, so viewLeftIcon is the one reference used to
    // detach it later.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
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
    ShowAndEditSignUpInfoActivity target = this.target;
    // Guards against a second unbind, since target becomes null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared in the same order they were assigned, eighteen in all.
    target.mLlContent = null;
    target.mTvTitle = null;
    target.mTvSignUpName = null;
    target.mTvSignUpTime = null;
    target.mTvSignUpStatus = null;
    target.mLlStatus = null;
    target.mTvSignUpCash = null;
    target.mLlPayContent = null;
    target.mBtSubmitSignUpInfo = null;
    target.mLlBtSubmit = null;
    target.mLlThreeFiltrate = null;
    target.mTvMustStar = null;
    target.mTvFiltrateName = null;
    target.mRlFiltrate = null;
    target.mTvFiltrateValue = null;
    target.btnCancelApply = null;
    target.mlIntrolayout = null;
    target.mTvIntro = null;

    // Each listener captures the target, so it is removed before the view reference is dropped.
    viewSubmitSignUpInfo.setOnClickListener(null);
    viewSubmitSignUpInfo = null;
    viewCancelApply.setOnClickListener(null);
    viewCancelApply = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
