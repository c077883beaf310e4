/*
 * Binds NewVersionPreviewActivity's web view and error layout to its fields, and connects the left
 * icon and the right title to its click(View) method. The two clickable views have no activity
 * fields; they are held here only so unbind can detach their debounced listeners. unbind clears
 * the activity's two fields and both listeners, and throws if called again.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class NewVersionPreviewActivity_ViewBinding implements Unbinder {
  private NewVersionPreviewActivity target;

  private View viewLeftIcon;

  private View viewRightTitle;

  @UiThread
  public NewVersionPreviewActivity_ViewBinding(
      NewVersionPreviewActivity target) {
    // Searches from the window decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVersionPreviewActivity_ViewBinding(
      final NewVersionPreviewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an IllegalStateException quoting the description; the wrong
    // widget type fails in the cast.
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewRightTitle = view;
    // Both listeners call the same handler, which must tell the views apart by the clicked view's
    // id.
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
    NewVersionPreviewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.mWvContent = null;
    target.mErrorLayout = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
