/*
 * Binds no fields for RegisterSuccessActivity, only debouncing click listeners on tv_left_title
 * and tv_to_login, both forwarding to target.click(View). unbind() detaches them and refuses to
 * run a second time.
 */
package com.renmevik.oswn_android.ui.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Kept even though no activity field is written: unbind() uses its null state to detect a
   * repeated call.
   */
  private RegisterSuccessActivity target;

  private View viewTvLeftTitle;

  private View viewTvToLogin;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Both ids are required; if either is missing from the layout, binding fails in this
    // constructor rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_left_title, "method 'click'");
    viewTvLeftTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "method 'click'");
    viewTvToLogin = view;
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
    RegisterSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its view reference is dropped, so the anonymous listener
    // capturing the activity is released.
    viewTvLeftTitle.setOnClickListener(null);
    viewTvLeftTitle = null;

    viewTvToLogin.setOnClickListener(null);
    viewTvToLogin = null;
  }
}
