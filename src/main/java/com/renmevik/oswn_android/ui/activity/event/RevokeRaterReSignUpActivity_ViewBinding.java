/*
 * Connects a RevokeRaterReSignUpActivity to its layout by finding its four views and assigning
 * them to the activity's fields. It sends clicks on the submit button and the left icon to the
 * activity's click(View) method through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind() reverses this and may run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RevokeRaterReSignUpActivity_ViewBinding implements Unbinder {
  private RevokeRaterReSignUpActivity target;

  /**
   * Holds the submit button so unbind() can detach its listener.
   */
  private View viewSubmitSignUpInfo;

  /**
   * The left icon has no field on the activity, so this is its only reference.
   */
  private View viewLeftIcon;

  @UiThread
  public RevokeRaterReSignUpActivity_ViewBinding(RevokeRaterReSignUpActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevokeRaterReSignUpActivity_ViewBinding(final RevokeRaterReSignUpActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvSignUpName = Utils.findRequiredViewAsType(source, R.id.et_sign_up_name, "field 'mTvSignUpName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit_signup_info, "field 'mBtSubmitSignUpInfo' and method 'click'");
    target.mBtSubmitSignUpInfo = Utils.castView(view, R.id.bt_submit_signup_info, "field 'mBtSubmitSignUpInfo'", Button.class);
    viewSubmitSignUpInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mLlBtSubmit = Utils.findRequiredViewAsType(source, R.id.ll_bt_submit, "field 'mLlBtSubmit'", LinearLayout.class);
    // Both listeners call the same click(v), so the activity must tell the button and the icon
    // apart by v's id.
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
    RevokeRaterReSignUpActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mTvSignUpName = null;
    target.mBtSubmitSignUpInfo = null;
    target.mLlBtSubmit = null;

    // Clearing the listeners drops their references to the activity.
    viewSubmitSignUpInfo.setOnClickListener(null);
    viewSubmitSignUpInfo = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
