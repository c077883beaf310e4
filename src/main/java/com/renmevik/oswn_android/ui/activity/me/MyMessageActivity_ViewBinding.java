/*
 * Wires only the back icon of a MyMessageActivity: taps call the activity's click(), and unbind
 * removes that listener. No activity fields are set or cleared here.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View viewIvLeftIcon;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming method 'click' if no view with id iv_left_icon exists under
    // the root.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nothing was assigned on the activity, so only this binding's own references need clearing.
    target = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
