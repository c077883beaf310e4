/*
 * Binds NewCommonWebViewActivity's web view and title text to its layout, and sends taps on the
 * left icon to click(View). There is no error layout and no right title on this screen. unbind
 * nulls the same fields and removes the listener, and may run only once.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class NewCommonWebViewActivity_ViewBinding implements Unbinder {
  private NewCommonWebViewActivity target;

  private View viewIvLeftIcon;

  @UiThread
  public NewCommonWebViewActivity_ViewBinding(NewCommonWebViewActivity target) {
    // The activity's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCommonWebViewActivity_ViewBinding(final NewCommonWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if wv_content is missing or is not a WebView, naming the field.
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    // The debouncing listener drops repeat taps that arrive before the first one is handled.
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
    NewCommonWebViewActivity target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvContent = null;
    target.mTvTitle = null;

    // Clearing the listener frees the anonymous class's reference to the activity.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
