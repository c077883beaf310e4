/*
 * Binds SelectImageActivity's views with ButterKnife. The constructor puts the title bar into mTb
 * and hooks the left icon so a tap calls the activity's no-argument click(). unbind() reverses
 * both steps. It may run only once per binding, and a second call throws.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectImageActivity_ViewBinding implements Unbinder {
  private SelectImageActivity target;

  /**
   * Held only so unbind() can remove the listener set here; the activity keeps no reference to
   * this icon.
   */
  private View leftIconView;

  @UiThread
  public SelectImageActivity_ViewBinding(SelectImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectImageActivity_ViewBinding(final SelectImageActivity target, View source) {
    this.target = target;

    View view;
    target.mTb = Utils.findRequiredViewAsType(source, R.id.nav_multiply_title_bar, "field 'mTb'", MultiplyTitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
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
    SelectImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTb = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
