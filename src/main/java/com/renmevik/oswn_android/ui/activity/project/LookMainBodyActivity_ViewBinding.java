/*
 * Binds LookMainBodyActivity's web view, error layout and title bar to its fields, and sends
 * clicks on the back icon and the right-hand area to its click method. Lookups are required, so a
 * missing or wrongly typed view fails during binding. unbind nulls the fields, detaches both
 * listeners and throws if the bindings were already cleared.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LookMainBodyActivity_ViewBinding implements Unbinder {
  private LookMainBodyActivity target;

  private View viewLeftIcon;

  private View viewRight;

  /**
   * Looks up every view under the window's decor view.
   */
  @UiThread
  public LookMainBodyActivity_ViewBinding(LookMainBodyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookMainBodyActivity_ViewBinding(final LookMainBodyActivity target, View source) {
    this.target = target;

    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_proj_detail_content, "field 'mWvContent'", ScrollListenerWebView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_multiply, "field 'mLlTitleBar'", LinearLayout.class);
    // Click-only views are kept in fields so unbind can remove their listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'click'");
    viewRight = view;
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
    LookMainBodyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvContent = null;
    target.mErrorLayout = null;
    target.mLlTitleBar = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
