/*
 * Connects SelectProjPropertyActivity's layout to its fields and click handler. Two image views
 * are stored on the activity. Four views, the left icon, the public row, the private row and the
 * right title, get debouncing listeners that all call the activity's click(View). The view
 * references kept here let unbind() detach those listeners and null the fields. The binding must
 * be built after the layout is set, and it can be unbound only once.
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

public class SelectProjPropertyActivity_ViewBinding implements Unbinder {
  private SelectProjPropertyActivity target;

  private View viewLeftIcon;

  private View viewProjPublic;

  private View viewProjPrivate;

  private View viewRightTitle;

  @UiThread
  public SelectProjPropertyActivity_ViewBinding(SelectProjPropertyActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProjPropertyActivity_ViewBinding(final SelectProjPropertyActivity target,
      View source) {
    this.target = target;

    View view;
    // The image ids iv_right1 and iv_right2 are separate from the clickable row ids bound below; a
    // missing id or a non-ImageView throws, naming the field.
    target.mIvPublic = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvPublic'", ImageView.class);
    target.mIvPrivate = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'mIvPrivate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proj_public, "method 'click'");
    viewProjPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proj_private, "method 'click'");
    viewProjPrivate = view;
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
    SelectProjPropertyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before touching the views makes a second call fail at the check above with a
    // clear message.
    this.target = null;

    target.mIvPublic = null;
    target.mIvPrivate = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewProjPublic.setOnClickListener(null);
    viewProjPublic = null;
    viewProjPrivate.setOnClickListener(null);
    viewProjPrivate = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
