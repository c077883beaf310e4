/*
 * Binds MyTodoAuthDetailActivity's eight view fields and routes taps on the back icon, the project
 * row and the applicant row to the one click method, which tells them apart by view id. Every
 * lookup is required, so a layout missing any of these ids fails while binding. unbind may run
 * only once; it nulls the activity's fields and detaches the three listeners it set.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyTodoAuthDetailActivity_ViewBinding implements Unbinder {
  private MyTodoAuthDetailActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View leftIconView;

  private View projNameView;

  private View applyUserView;

  @UiThread
  public MyTodoAuthDetailActivity_ViewBinding(MyTodoAuthDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTodoAuthDetailActivity_ViewBinding(final MyTodoAuthDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, and each one gets its own debouncing listener that
    // drops rapid repeat taps.
    View view;
    target.mTvProjName = Utils.findRequiredViewAsType(source, R.id.tv_proj_name, "field 'mTvProjName'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_apply_user, "field 'mTvUser'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRLName = Utils.findRequiredViewAsType(source, R.id.rl_group_note_name, "field 'mRLName'", RelativeLayout.class);
    target.mNoteName = Utils.findRequiredViewAsType(source, R.id.tv_group_note_name, "field 'mNoteName'", TextView.class);
    target.mRLReason = Utils.findRequiredViewAsType(source, R.id.rl_group_apply_reason, "field 'mRLReason'", RelativeLayout.class);
    target.mNoteReason = Utils.findRequiredViewAsType(source, R.id.tv_group_apply_reason, "field 'mNoteReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proj_name, "method 'click'");
    projNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_user, "method 'click'");
    applyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target first lets this.target be cleared while the activity's fields can still be
    // reset through the local.
    MyTodoAuthDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind, and detaching the
    // listeners drops their captured reference to it.
    target.mTvProjName = null;
    target.mTvUser = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mRLName = null;
    target.mNoteName = null;
    target.mRLReason = null;
    target.mNoteReason = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    projNameView.setOnClickListener(null);
    projNameView = null;
    applyUserView.setOnClickListener(null);
    applyUserView = null;
  }
}
