/*
 * Wires CommonWebViewActivity's title text, error layout and web view to the views in its layout.
 * Taps on the left icon and on the right title both go to the activity's click(View), which tells
 * them apart by the view passed in. The constructor does every lookup at once, and unbind() undoes
 * them; unbind may run only once, after which the target's view fields are null.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  private View viewIvLeftIcon;

  private View viewTvRightTitle;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    // With no source given, lookups search the activity's whole window decor tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and names the
    // field in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    // The debouncing listener drops a tap that arrives before the previous one has been
    // dispatched, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewTvRightTitle = view;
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
    CommonWebViewActivity target = this.target;
    // A second unbind is treated as an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mErrorLayout = null;
    target.mWvContent = null;

    // Removing the listeners also releases the anonymous classes' hold on the activity.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;

    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
  }
}
