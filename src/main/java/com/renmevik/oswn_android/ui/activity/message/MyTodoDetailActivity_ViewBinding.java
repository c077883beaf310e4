/*
 * Looks up the views of the to-do detail screen by resource id, stores ten of them in the
 * activity's fields, and routes taps on four views to the activity's single click method; unbind
 * later reverses both steps. The constructor must run after the layout is inflated, because every
 * lookup is required and ButterKnife throws when an id is missing or has the wrong type. unbind
 * may run only once, and afterwards the activity's bound fields are null.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class MyTodoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the activity, used by unbind to clear its fields; unbind sets it to null, and
   * that null is how a second unbind call is detected.
   */
  private MyTodoDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the three View fields below
   * serve the same purpose.
   */
  private View viewApplyPic;

  private View viewLeftIcon;

  private View viewProjName;

  private View viewApplyUser;

  @UiThread
  public MyTodoDetailActivity_ViewBinding(MyTodoDetailActivity target) {
    // The window's decor view is the root, so lookups search the whole activity content;
    // setContentView must have been called before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTodoDetailActivity_ViewBinding(final MyTodoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, optionally cast into a field, stored, and
    // then given its listener.
    View view;
    target.mTvProjName = Utils.findRequiredViewAsType(source, R.id.tv_proj_name, "field 'mTvProjName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_apply_user, "field 'mTvUser'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRLName = Utils.findRequiredViewAsType(source, R.id.rl_group_note_name, "field 'mRLName'", RelativeLayout.class);
    target.mNoteName = Utils.findRequiredViewAsType(source, R.id.tv_group_note_name, "field 'mNoteName'", TextView.class);
    target.mRLReason = Utils.findRequiredViewAsType(source, R.id.rl_group_apply_reason, "field 'mRLReason'", RelativeLayout.class);
    target.mNoteReason = Utils.findRequiredViewAsType(source, R.id.tv_group_apply_reason, "field 'mNoteReason'", TextView.class);
    // rl_apply_pic both fills a field and takes clicks, so it is found once as a plain View and
    // then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.rl_apply_pic, "field 'mApplyPic' and method 'click'");
    target.mApplyPic = Utils.castView(view, R.id.rl_apply_pic, "field 'mApplyPic'", RelativeLayout.class);
    viewApplyPic = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks, so
    // a quick double tap calls click once; all four listeners pass the tapped view, which leaves
    // click to tell them apart, for example by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proj_name, "method 'click'");
    viewProjName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_user, "method 'click'");
    viewApplyUser = view;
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
    MyTodoDetailActivity target = this.target;
    // A second call fails fast instead of working on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjName = null;
    target.mTvContent = null;
    target.mTvUser = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mRLName = null;
    target.mNoteName = null;
    target.mRLReason = null;
    target.mNoteReason = null;
    target.mApplyPic = null;

    // Removing each listener drops the anonymous object that captures the activity, so these views
    // no longer keep it reachable.
    viewApplyPic.setOnClickListener(null);
    viewApplyPic = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewProjName.setOnClickListener(null);
    viewProjName = null;
    viewApplyUser.setOnClickListener(null);
    viewApplyUser = null;
  }
}
