/*
 * Connects the views of SelectPacketPrepositionActivity. It fills the activity's mLlGroupContent,
 * tvNext, mSubmit and mRightTitle fields, and routes taps on the next button, right title, back
 * icon and cancel button to its click method. When only the activity is given, the views are
 * searched for in its whole window. unbind clears the fields and listeners and may run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class SelectPacketPrepositionActivity_ViewBinding implements Unbinder {
  private SelectPacketPrepositionActivity target;

  /**
   * Each of these four View fields is kept only so that unbind can remove its click listener.
   */
  private View nextView;

  private View rightTitleView;

  private View leftIconView;

  private View cancelView;

  @UiThread
  public SelectPacketPrepositionActivity_ViewBinding(SelectPacketPrepositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPacketPrepositionActivity_ViewBinding(final SelectPacketPrepositionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLlGroupContent = Utils.findRequiredViewAsType(source, R.id.ll_group_content, "field 'mLlGroupContent'", LinearLayout.class);
    // tv_next is both a field and a click target, so it is found once as a plain View and then
    // cast. castView throws, with the field description, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'click'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // mSubmit is a field only: no listener is attached to ll_bt_submit here, so taps on it do not
    // reach click.
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.ll_bt_submit, "field 'mSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mRightTitle' and method 'click'");
    target.mRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // tv_cancel gets a listener but has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    cancelView = view;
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
    SelectPacketPrepositionActivity target = this.target;
    // Clearing target first makes any later unbind call fail here rather than touch the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlGroupContent = null;
    target.tvNext = null;
    target.mSubmit = null;
    target.mRightTitle = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    nextView.setOnClickListener(null);
    nextView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
