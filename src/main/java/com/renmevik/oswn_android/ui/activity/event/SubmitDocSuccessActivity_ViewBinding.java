/*
 * Binds SubmitDocSuccessActivity's success text view and routes clicks on the back icon and the
 * two buttons to target.click through debounced listeners; unbind reverses this once. mTvSuccess
 * is the only field assigned on the target. The three clickable views are held in this object just
 * so their listeners can be removed later.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class SubmitDocSuccessActivity_ViewBinding implements Unbinder {
  private SubmitDocSuccessActivity target;

  private View viewLeftIcon;

  private View viewMyDoc;

  private View viewEventHome;

  @UiThread
  public SubmitDocSuccessActivity_ViewBinding(SubmitDocSuccessActivity target) {
    // Searches from the decor view, so the title-bar icon and the content buttons are both found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitDocSuccessActivity_ViewBinding(final SubmitDocSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
    // Each id is required; a layout without it makes binding fail with an error naming the click
    // method.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_my_doc, "method 'click'");
    viewMyDoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_event_home, "method 'click'");
    viewEventHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitDocSuccessActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSuccess = null;

    // Clearing each listener drops the anonymous listener and the reference to the target it
    // captured.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewMyDoc.setOnClickListener(null);
    viewMyDoc = null;
    viewEventHome.setOnClickListener(null);
    viewEventHome = null;
  }
}
