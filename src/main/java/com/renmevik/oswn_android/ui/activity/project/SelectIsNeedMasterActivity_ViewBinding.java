/*
 * Connects SelectIsNeedMasterActivity's layout to its fields and click handler. The constructor
 * looks up two image views and stores them on the activity. It then attaches a debouncing listener
 * to four views, and each listener forwards to the activity's single click(View) method, which
 * must tell the views apart itself. The binding keeps its own references to those four views so
 * unbind() can detach the listeners. It must be built after the activity's layout is set, and
 * unbind() may be called only once.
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

public class SelectIsNeedMasterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SelectIsNeedMasterActivity target;

  private View viewLeftIcon;

  private View viewRightTitle;

  private View viewNeed;

  private View viewNoNeed;

  @UiThread
  public SelectIsNeedMasterActivity_ViewBinding(SelectIsNeedMasterActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // hierarchy; if no content view is set yet, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectIsNeedMasterActivity_ViewBinding(final SelectIsNeedMasterActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvIsNeed = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvIsNeed'", ImageView.class);
    target.mIvNoNeed = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'mIvNoNeed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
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
    view = Utils.findRequiredView(source, R.id.rl_need, "method 'click'");
    viewNeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_need, "method 'click'");
    viewNoNeed = view;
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
    SelectIsNeedMasterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before touching the views makes a repeated unbind fail at the check above,
    // rather than on the already cleared view references.
    this.target = null;

    target.mIvIsNeed = null;
    target.mIvNoNeed = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewNeed.setOnClickListener(null);
    viewNeed = null;
    viewNoNeed.setOnClickListener(null);
    viewNoNeed = null;
  }
}
