/*
 * Connects the sort screen's back icon and confirm title to ProjSortManagerActivity.click after
 * the base binding has bound its own views, and undoes that in unbind. Both listeners are
 * debouncing click listeners, and a second unbind throws because target is already null.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class ProjSortManagerActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private ProjSortManagerActivity target;

  private View viewLeftIcon;

  private View viewRightTitle;

  @UiThread
  public ProjSortManagerActivity_ViewBinding(ProjSortManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjSortManagerActivity_ViewBinding(final ProjSortManagerActivity target, View source) {
    // The base binding runs first, so its views are bound before these listeners are attached.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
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
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are detached before super.unbind, so these views no longer call into the
    // activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;

    super.unbind();
  }
}
