/*
 * Binds ScoreStoreActivity's WebView and title TextView from the layout and routes debounced taps
 * on the left icon to its click method. unbind clears those fields and detaches the listener, and
 * it may be called only once. The lookups are required, so a layout missing one of these ids fails
 * while binding.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ScoreStoreActivity_ViewBinding implements Unbinder {
  private ScoreStoreActivity target;

  private View viewLeftIcon;

  @UiThread
  public ScoreStoreActivity_ViewBinding(ScoreStoreActivity target) {
    // Searches from the window's decor view, which covers the whole layout including the title
    // bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreStoreActivity_ViewBinding(final ScoreStoreActivity target, View source) {
    this.target = target;

    View view;
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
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
    ScoreStoreActivity target = this.target;
    // target is nulled on the first call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvContent = null;
    target.mTvTitle = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
