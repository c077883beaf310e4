/*
 * Binds SettingActivity's views with ButterKnife. The cache-size label goes into mTvSize and the
 * test row into mTest. Fifteen rows and icons each get a debounced listener that forwards to the
 * single target.click(View). Because every listener calls the same method with the tapped view,
 * the activity has to tell rows apart by the view it receives. unbind() clears both activity
 * fields, detaches all fifteen listeners and drops this object's view references, and it may run
 * only once.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * There is one field for each clickable view, kept only so unbind() can remove exactly the
   * listeners set here.
   */
  private View testView;

  private View leftIconView;

  private View logoutView;

  private View aboutAppView;

  private View checkUpView;

  private View clearCacheView;

  private View resetPwdView;

  private View feedbackView;

  private View suggestView;

  private View certificationView;

  private View helperView;

  private View registerProtocolView;

  private View functionSettingView;

  private View pushSettingView;

  private View privacyView;

  /**
   * Searches from the window's decor view, so it must run after setContentView(); otherwise the
   * required lookups fail and throw.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws
   * IllegalStateException naming the field or method, and the throw stops binding partway, leaving
   * later fields unset.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // This is the only view bound as a field without a click listener.
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvSize'", TextView.class);
    // The test row is both a field and a click target. It is looked up once, castView checks that
    // it is a RelativeLayout before storing it, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_me_test, "field 'mTest' and method 'click'");
    target.mTest = Utils.castView(view, R.id.rl_me_test, "field 'mTest'", RelativeLayout.class);
    testView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced click is still
    // being handled, until the main thread's next pass re-enables clicks. So a double tap on a row
    // calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on each row is bound the same way: a required lookup, a saved reference for
    // unbind(), and a listener forwarding to click(v). A new row needs all three plus the matching
    // two lines in unbind().
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'click'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_about_app, "method 'click'");
    aboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_check_up, "method 'click'");
    checkUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_clear_cache, "method 'click'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_reset_pwd, "method 'click'");
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_feedback, "method 'click'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_suggest, "method 'click'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_certification, "method 'click'");
    certificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_helper, "method 'click'");
    helperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_register_protocol, "method 'click'");
    registerProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_function_setting, "method 'click'");
    functionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_push_setting, "method 'click'");
    pushSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_that, "method 'click'");
    privacyView = view;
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
    // Reads and clears target first, so a second unbind() hits the null check and throws instead
    // of clearing twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding these views after unbinding.
    target.mTvSize = null;
    target.mTest = null;

    // Each listener captures the activity, so removing it keeps the view from holding the
    // activity; the view reference is then dropped too.
    testView.setOnClickListener(null);
    testView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    aboutAppView.setOnClickListener(null);
    aboutAppView = null;
    checkUpView.setOnClickListener(null);
    checkUpView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    certificationView.setOnClickListener(null);
    certificationView = null;
    helperView.setOnClickListener(null);
    helperView = null;
    registerProtocolView.setOnClickListener(null);
    registerProtocolView = null;
    functionSettingView.setOnClickListener(null);
    functionSettingView = null;
    pushSettingView.setOnClickListener(null);
    pushSettingView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
