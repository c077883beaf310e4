/*
 * Connects SelectProjVotePercentActivity's layout to its fields and click handler. Three image
 * views, iv_right1 to iv_right3, become mIvRule1 to mIvRule3 on the activity. Five views, the left
 * icon, three rule rows and the right title, get debouncing listeners that all forward to the
 * activity's single click(View), which must branch on the view it receives. unbind() nulls the
 * image fields and removes every listener, and it throws if called again.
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

public class SelectProjVotePercentActivity_ViewBinding implements Unbinder {
  private SelectProjVotePercentActivity target;

  private View viewLeftIcon;

  private View viewRule1;

  private View viewRule2;

  private View viewRule3;

  private View viewRightTitle;

  @UiThread
  public SelectProjVotePercentActivity_ViewBinding(SelectProjVotePercentActivity target) {
    // Searches the whole window hierarchy from the decor view, so this must run after the content
    // view is set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProjVotePercentActivity_ViewBinding(final SelectProjVotePercentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not an ImageView; the quoted
    // field name appears in that error.
    target.mIvRule1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvRule1'", ImageView.class);
    target.mIvRule2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'mIvRule2'", ImageView.class);
    target.mIvRule3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'mIvRule3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    // The debouncing listener ignores a click that comes before the previous click's re-enable has
    // run on the main thread, so one tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule1, "method 'click'");
    viewRule1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule2, "method 'click'");
    viewRule2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule3, "method 'click'");
    viewRule3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectProjVotePercentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind stops at the check above instead of failing on
    // views already set to null.
    this.target = null;

    target.mIvRule1 = null;
    target.mIvRule2 = null;
    target.mIvRule3 = null;

    // Detaching the listeners releases the anonymous listeners, which capture the activity, so the
    // views no longer keep it reachable.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRule1.setOnClickListener(null);
    viewRule1 = null;
    viewRule2.setOnClickListener(null);
    viewRule2 = null;
    viewRule3.setOnClickListener(null);
    viewRule3 = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
