/*
 * Wires CommonRadioItemActivity's RecyclerView field and onClick handler to views in its layout,
 * and routes taps on the left icon and the right title to onClick. unbind drops those references
 * and listeners, and it can succeed only once per binding.
 */
package com.renmevik.oswn_android.ui.activity.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CommonRadioItemActivity_ViewBinding implements Unbinder {
  private CommonRadioItemActivity target;

  private View leftIconView;

  private View rightTitleView;

  @UiThread
  public CommonRadioItemActivity_ViewBinding(CommonRadioItemActivity target) {
    // With no explicit root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonRadioItemActivity_ViewBinding(final CommonRadioItemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_radio_item, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    leftIconView = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so one
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonRadioItemActivity target = this.target;
    // Because target is cleared first, a second unbind throws IllegalStateException instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listeners keeps taps on views that outlive the binding from reaching the
    // activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
