/*
 * Binds ProjMembersListActivity's title, right title, content frame and right icon to its fields.
 * Clicks on the right title, the right icon and the left icon go to its click(View). The three
 * clickable views are kept here so unbind can remove their listeners after it clears the four
 * activity fields. Binding expects an inflated layout on the UI thread; a missing id or a
 * mismatched widget type fails during construction.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ProjMembersListActivity_ViewBinding implements Unbinder {
  private ProjMembersListActivity target;

  private View viewRightTitle;

  private View viewIcon;

  private View viewLeftIcon;

  @UiThread
  public ProjMembersListActivity_ViewBinding(
      ProjMembersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjMembersListActivity_ViewBinding(
      final ProjMembersListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The same view is both stored in mTvRightTitle and given a listener, so a single lookup
    // serves both purposes.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The FrameLayout with id fl_content goes into the field named mRlContent; the cast is checked
    // against FrameLayout, whatever the field name suggests.
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mRlContent'", FrameLayout.class);
    // The iv_icon view becomes mIvRight, and castView rejects it unless it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvRight' and method 'click'");
    target.mIvRight = Utils.castView(view, R.id.iv_icon, "field 'mIvRight'", ImageView.class);
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // All three listeners call click(v), so the handler tells them apart by v's id.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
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
    ProjMembersListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target up front is what makes a repeated unbind throw.
    this.target = null;

    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mRlContent = null;
    target.mIvRight = null;

    // Listeners are removed in constructor order, one for each clickable view.
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
