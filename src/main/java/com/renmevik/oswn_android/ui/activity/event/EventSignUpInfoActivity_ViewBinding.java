/*
 * Binds the sign-up form's views into its activity with ButterKnife. These are the content and pay
 * layouts, the name and cash inputs, the filter row with its required mark and value texts, the
 * submit button and the back icon. Submit and back clicks go to the activity's click method
 * through debouncing listeners. Every lookup is required and throws when an id is absent, so the
 * root must contain all of them. Unbind nulls the activity's fields and clears both listeners, and
 * may run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventSignUpInfoActivity_ViewBinding implements Unbinder {
  private EventSignUpInfoActivity target;

  /**
   * Holds the same view as mBtSubmitSignupInfo, so unbind can still clear its listener after the
   * activity field is nulled.
   */
  private View submitView;

  private View leftIconView;

  @UiThread
  public EventSignUpInfoActivity_ViewBinding(EventSignUpInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventSignUpInfoActivity_ViewBinding(final EventSignUpInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is checked as an EditText; a view of another class under this id throws here,
    // naming the field in the message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.et_sign_up_name, "field 'mTvName'", EditText.class);
    target.mLlPayContent = Utils.findRequiredViewAsType(source, R.id.ll_pay_content, "field 'mLlPayContent'", LinearLayout.class);
    target.mTvSignUpCash = Utils.findRequiredViewAsType(source, R.id.et_sign_up_cash, "field 'mTvSignUpCash'", EditText.class);
    // Looked up once, then stored in the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.bt_submit_signup_info, "field 'mBtSubmitSignupInfo' and method 'click'");
    target.mBtSubmitSignupInfo = Utils.castView(view, R.id.bt_submit_signup_info, "field 'mBtSubmitSignupInfo'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mLlThreeFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_three_filtrate, "field 'mLlThreeFiltrate'", LinearLayout.class);
    target.mTvMustStar = Utils.findRequiredViewAsType(source, R.id.tv_must_star, "field 'mTvMustStar'", TextView.class);
    // The tv_name id is bound to the field mTvFiltrateName.
    target.mTvFiltrateName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvFiltrateName'", TextView.class);
    target.mRlFiltrate = Utils.findRequiredViewAsType(source, R.id.rl_filtrate, "field 'mRlFiltrate'", RelativeLayout.class);
    target.mTvFiltrateValue = Utils.findRequiredViewAsType(source, R.id.tv_filtrate_value, "field 'mTvFiltrateValue'", TextView.class);
    // The back icon is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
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
    EventSignUpInfoActivity target = this.target;
    // A null target means unbind already ran, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mLlPayContent = null;
    target.mTvSignUpCash = null;
    target.mBtSubmitSignupInfo = null;
    target.mLlThreeFiltrate = null;
    target.mTvMustStar = null;
    target.mTvFiltrateName = null;
    target.mRlFiltrate = null;
    target.mTvFiltrateValue = null;

    // The listeners are cleared after the activity fields, through this object's own references to
    // the views.
    submitView.setOnClickListener(null);
    submitView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
