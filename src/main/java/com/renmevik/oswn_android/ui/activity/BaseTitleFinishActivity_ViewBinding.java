/*
 * Binds the left-icon ImageView of a BaseTitleFinishActivity from a view tree and releases it
 * again. The one-argument constructor searches the window's decor view. unbind may be called only
 * once.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class BaseTitleFinishActivity_ViewBinding implements Unbinder {
  private BaseTitleFinishActivity target;

  @UiThread
  public BaseTitleFinishActivity_ViewBinding(BaseTitleFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleFinishActivity_ViewBinding(BaseTitleFinishActivity target, View source) {
    this.target = target;

    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mLeftBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleFinishActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind throw at the check above instead of clearing
    // twice.
    this.target = null;

    target.mLeftBack = null;
  }
}
