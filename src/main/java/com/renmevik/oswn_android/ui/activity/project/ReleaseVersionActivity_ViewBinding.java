/*
 * Binds ReleaseVersionActivity's web view, error layout and right title to its fields, and
 * connects the right title and the left icon to its click(View). The two clickable views are
 * stored here only so unbind can detach their debounced listeners after clearing the three
 * activity fields. A repeated unbind throws.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ReleaseVersionActivity_ViewBinding implements Unbinder {
  private ReleaseVersionActivity target;

  private View viewRightTitle;

  private View viewLeftIcon;

  @UiThread
  public ReleaseVersionActivity_ViewBinding(
      ReleaseVersionActivity target) {
    // The layout must be set before construction, since lookups start from the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseVersionActivity_ViewBinding(
      final ReleaseVersionActivity target, View source) {
    this.target = target;

    View view;
    // The web view and the error layout are stored without listeners; a missing id or a wrong type
    // aborts binding here.
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    viewRightTitle = view;
    // Debouncing drops a click that arrives before a pending one is handled.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseVersionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before anything else, so a later call fails at the null check.
    this.target = null;

    target.mWvContent = null;
    target.mErrorLayout = null;
    target.mTvRightTitle = null;

    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
