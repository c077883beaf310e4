/*
 * Binds GeneraldutyWebActivity's WebView field and sends debounced left-icon taps to the
 * activity's onClick. unbind clears the field, detaches the listener and throws if called twice.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GeneraldutyWebActivity_ViewBinding implements Unbinder {
  private GeneraldutyWebActivity target;

  private View view2131297118;

  @UiThread
  public GeneraldutyWebActivity_ViewBinding(GeneraldutyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneraldutyWebActivity_ViewBinding(final GeneraldutyWebActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The left icon has no field of its own, so the view is stored only to remove its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneraldutyWebActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a repeated unbind fail at the null check.
    this.target = null;

    target.webView = null;

    view2131297118.setOnClickListener(null);
    view2131297118 = null;
  }
}
