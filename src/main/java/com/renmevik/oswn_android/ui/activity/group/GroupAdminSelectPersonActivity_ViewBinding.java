/*
 * Binds GroupAdminSelectPersonActivity's title, its three check images and its title bar layout to
 * views in the window. It also forwards taps on five views (the back icon, three rows and the
 * right title) to the activity's onClick. The constructor must run before the activity touches
 * those fields. unbind undoes it once, clearing the fields and listeners, and throws if called
 * again. Unlike the mode-setting binding it has no base binding to chain to.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupAdminSelectPersonActivity_ViewBinding implements Unbinder {
  private GroupAdminSelectPersonActivity target;

  /**
   * The five click views are stored only so unbind can detach their listeners; none of them is
   * assigned to an activity field.
   */
  private View viewLeftIcon;

  private View viewAll;

  private View viewGatherAll;

  private View viewSelect;

  private View viewRightTitle;

  @UiThread
  public GroupAdminSelectPersonActivity_ViewBinding(GroupAdminSelectPersonActivity target) {
    // The decor view is used as the root so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAdminSelectPersonActivity_ViewBinding(final GroupAdminSelectPersonActivity target,
                                                    View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the named type, and names the
    // field in the message.
    target.mTitile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitile'", TextView.class);
    target.mAll = Utils.findRequiredViewAsType(source, R.id.iv_all_object, "field 'mAll'", ImageView.class);
    target.mTopAdmin = Utils.findRequiredViewAsType(source, R.id.iv_gather_all_object, "field 'mTopAdmin'", ImageView.class);
    target.mCommonAdmin = Utils.findRequiredViewAsType(source, R.id.iv_select_object, "field 'mCommonAdmin'", ImageView.class);
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_multiply, "field 'mLlTitleBar'", LinearLayout.class);
    // The description "method 'onClick'" is what the failure message names if this view is absent.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    viewLeftIcon = view;
    // All five listeners call the same onClick, which switches on the view id; the debouncing
    // wrapper drops a repeat tap that arrives before the earlier one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onClick'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gather_all, "method 'onClick'");
    viewGatherAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select, "method 'onClick'");
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
    viewRightTitle = view;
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
    GroupAdminSelectPersonActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitile = null;
    target.mAll = null;
    target.mTopAdmin = null;
    target.mCommonAdmin = null;
    target.mLlTitleBar = null;

    // Removing each listener drops an anonymous class that captures target, so the views stop
    // referencing the activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewGatherAll.setOnClickListener(null);
    viewGatherAll = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
