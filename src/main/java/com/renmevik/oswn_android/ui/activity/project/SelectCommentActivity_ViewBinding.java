/*
 * Binds SelectCommentActivity's two right-hand image views to its fields and connects the left
 * icon, both comment rows and the right title to its click(View). The four clickable views have no
 * activity fields and are held only so unbind can clear their listeners. unbind also nulls both
 * image fields and throws if run twice.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectCommentActivity_ViewBinding implements Unbinder {
  private SelectCommentActivity target;

  private View viewLeftIcon;

  private View viewOpenComment;

  private View viewCloseComment;

  private View viewRightTitle;

  @UiThread
  public SelectCommentActivity_ViewBinding(
      SelectCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCommentActivity_ViewBinding(
      final SelectCommentActivity target, View source) {
    this.target = target;

    View view;
    // iv_right1 and iv_right2 become mIvPublic and mIvPrivate; the layout ids, not the field
    // names, decide which image lands in which field.
    target.mIvPublic = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvPublic'", ImageView.class);
    target.mIvPrivate = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'mIvPrivate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The open and close rows share one handler, so click must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.rl_open_comment, "method 'click'");
    viewOpenComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close_comment, "method 'click'");
    viewCloseComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // A missing tv_right_title fails here even though the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewRightTitle = view;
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
    SelectCommentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.mIvPublic = null;
    target.mIvPrivate = null;

    // Four listeners are cleared, one for each clickable view bound in the constructor.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewOpenComment.setOnClickListener(null);
    viewOpenComment = null;
    viewCloseComment.setOnClickListener(null);
    viewCloseComment = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
