/*
 * Binds the empty-state ImageView of UserActivityListFragment by id and clears it on unbind. The
 * constructor fails if that view is missing or is not an ImageView, and unbind throws when called
 * a second time.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UserActivityListFragment_ViewBinding implements Unbinder {
  private UserActivityListFragment target;

  @UiThread
  public UserActivityListFragment_ViewBinding(UserActivityListFragment target, View source) {
    this.target = target;

    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.img_error_layout, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivityListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEmpty = null;
  }
}
