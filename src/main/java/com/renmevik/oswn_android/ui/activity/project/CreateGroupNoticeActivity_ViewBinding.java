/*
 * Connects CreateGroupNoticeActivity to its layout: it fills the four view fields and sends clicks
 * on the back icon, the right title and the bottom area to the activity's onClick. unbind clears
 * those fields and listeners and can run only once.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class CreateGroupNoticeActivity_ViewBinding implements Unbinder {
  private CreateGroupNoticeActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View leftIconView;

  private View rightTitleView;

  private View bottomFromView;

  @UiThread
  public CreateGroupNoticeActivity_ViewBinding(CreateGroupNoticeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupNoticeActivity_ViewBinding(final CreateGroupNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // A required lookup throws when the id is absent from the layout, and the description string
    // names the missing field in that error.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mSubText' and method 'onClick'");
    target.mSubText = Utils.castView(view, R.id.tv_right_title, "field 'mSubText'", TextView.class);
    rightTitleView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the current click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_multiply, "field 'mLlTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_from, "field 'mBottomFrom' and method 'onClick'");
    target.mBottomFrom = Utils.castView(view, R.id.rl_bottom_from, "field 'mBottomFrom'", RelativeLayout.class);
    bottomFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    leftIconView = view;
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
    CreateGroupNoticeActivity target = this.target;
    // A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubText = null;
    target.mLlTitleBar = null;
    target.mBottomFrom = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    bottomFromView.setOnClickListener(null);
    bottomFromView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
