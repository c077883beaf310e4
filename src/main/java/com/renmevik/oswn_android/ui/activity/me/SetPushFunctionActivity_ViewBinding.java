/*
 * Binds SetPushFunctionActivity's three ToggleButton fields from the layout and sends debounced
 * taps on the left icon to click(). unbind nulls the fields and removes that listener. The lookups
 * are required, so a layout missing any of these ids fails while binding.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SetPushFunctionActivity_ViewBinding implements Unbinder {
  private SetPushFunctionActivity target;

  private View viewLeftIcon;

  @UiThread
  public SetPushFunctionActivity_ViewBinding(SetPushFunctionActivity target) {
    // Uses the decor view as the root, so ids anywhere in the window, title bar included, are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPushFunctionActivity_ViewBinding(final SetPushFunctionActivity target, View source) {
    this.target = target;

    View view;
    target.mTbOpt1 = Utils.findRequiredViewAsType(source, R.id.tb_opt_01, "field 'mTbOpt1'", ToggleButton.class);
    target.mTbOpt2 = Utils.findRequiredViewAsType(source, R.id.tb_opt_02, "field 'mTbOpt2'", ToggleButton.class);
    target.mTbOpt3 = Utils.findRequiredViewAsType(source, R.id.tb_opt_03, "field 'mTbOpt3'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // click() takes no argument, so the tapped view is dropped here.
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPushFunctionActivity target = this.target;
    // Guards against a second unbind: target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbOpt1 = null;
    target.mTbOpt2 = null;
    target.mTbOpt3 = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
