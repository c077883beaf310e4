/*
 * Binds ProjMembersCommonActivity's title text to its field and forwards clicks on the left icon
 * to its no-argument click(). The icon is held only so unbind can detach its listener. unbind also
 * nulls the title field and throws if the binding was already cleared.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ProjMembersCommonActivity_ViewBinding implements Unbinder {
  private ProjMembersCommonActivity target;

  private View viewLeftIcon;

  @UiThread
  public ProjMembersCommonActivity_ViewBinding(
      ProjMembersCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjMembersCommonActivity_ViewBinding(
      final ProjMembersCommonActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    // Unlike the other screens here, the handler takes no View, so the clicked view is not passed
    // on; repeat taps that arrive before the pending click is handled are dropped.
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
    ProjMembersCommonActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind fail fast.
    this.target = null;

    target.mTvTitle = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
