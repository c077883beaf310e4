/*
 * Binds the title view into MyActivityActivity and routes back-icon clicks to its click method,
 * undoing both on unbind.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyActivityActivity_ViewBinding implements Unbinder {
  private MyActivityActivity target;

  private View viewLeftIcon;

  @UiThread
  public MyActivityActivity_ViewBinding(MyActivityActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivityActivity_ViewBinding(final MyActivityActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_title is missing or is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    // The debouncing listener drops rapid repeat taps; click takes no view, so the clicked view is
    // not passed on.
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
    MyActivityActivity target = this.target;
    // A second unbind fails here; the field and the listener are then cleared so the activity's
    // views are no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
