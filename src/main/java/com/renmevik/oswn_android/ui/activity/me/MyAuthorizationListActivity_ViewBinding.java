/*
 * Routes back-icon clicks in MyAuthorizationListActivity to its click method and clears that
 * listener on unbind.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyAuthorizationListActivity_ViewBinding implements Unbinder {
  private MyAuthorizationListActivity target;

  private View viewLeftIcon;

  @UiThread
  public MyAuthorizationListActivity_ViewBinding(MyAuthorizationListActivity target) {
    // Without an explicit root, views are found under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuthorizationListActivity_ViewBinding(final MyAuthorizationListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_left_icon; the view is stored so that unbind can detach the
    // listener.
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
    // A repeated unbind throws IllegalStateException; otherwise the target is dropped and the
    // listener removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
