/*
 * Routes back-icon clicks in MyAuthDetailActivity to its click method and removes that listener
 * again on unbind.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyAuthDetailActivity_ViewBinding implements Unbinder {
  private MyAuthDetailActivity target;

  private View viewLeftIcon;

  @UiThread
  public MyAuthDetailActivity_ViewBinding(MyAuthDetailActivity target) {
    // When no root is given, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuthDetailActivity_ViewBinding(final MyAuthDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_left_icon is absent; the view is held so that unbind can take the listener off.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws here; the target reference is dropped first, then the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
