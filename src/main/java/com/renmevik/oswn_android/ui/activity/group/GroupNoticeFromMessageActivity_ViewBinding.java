/*
 * Binds GroupNoticeFromMessageActivity's annotated views and its click method. The constructor
 * looks up each required view in the given root, stores four view fields on the activity and
 * routes taps on the sort, finish, add and confirm views to click. unbind clears those fields and
 * listeners again.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupNoticeFromMessageActivity_ViewBinding implements Unbinder {
  private GroupNoticeFromMessageActivity target;

  private View viewTvSort;

  private View viewIvFinish;

  private View viewLlAddApplyInfo;

  private View viewTvOk;

  @UiThread
  public GroupNoticeFromMessageActivity_ViewBinding(GroupNoticeFromMessageActivity target) {
    // Using the window's decor view as the root searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeFromMessageActivity_ViewBinding(final GroupNoticeFromMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'click'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    // The view is kept so unbind can remove its listener.
    viewTvSort = view;
    // DebouncingOnClickListener ignores taps that follow each other too closely, so click is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mLayAdd = Utils.findRequiredViewAsType(source, R.id.lay_add, "field 'mLayAdd'", LinearLayout.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mSvEventApply = Utils.findRequiredViewAsType(source, R.id.sv_event_apply, "field 'mSvEventApply'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'click'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_apply_info, "method 'click'");
    viewLlAddApplyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'click'");
    viewTvOk = view;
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
    GroupNoticeFromMessageActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSort = null;
    target.mLayAdd = null;
    target.mLlTitle = null;
    target.mSvEventApply = null;

    // Removing the listeners drops their references to the activity.
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewLlAddApplyInfo.setOnClickListener(null);
    viewLlAddApplyInfo = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
