/*
 * Binds a CropActivity to its layout. It stores the MultiplyTitleBar in mTb and attaches debounced
 * listeners to the crop and cancel texts; unlike the other bindings here, both forward to
 * onClick(View) rather than click. unbind clears the field and both listeners, and may run only
 * once.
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

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  /**
   * These are kept only for unbind; the activity holds no fields for them.
   */
  private View viewCrop;
  private View viewCancel;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    // This throws IllegalStateException if nav_multiply_title_bar is missing or is not a
    // MultiplyTitleBar.
    target.mTb = Utils.findRequiredViewAsType(source, R.id.nav_multiply_title_bar, "field 'mTb'", MultiplyTitleBar.class);
    // Both views share onClick, so the activity has to tell crop and cancel apart by the view id.
    view = Utils.findRequiredView(source, R.id.tv_crop, "method 'onClick'");
    viewCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind, target is null and a repeat call throws.
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTb = null;

    // Removing the listeners drops the activity reference they captured.
    viewCrop.setOnClickListener(null);
    viewCrop = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
