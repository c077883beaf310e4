/*
 * Binds ProjectDetailActivity's icon, title, home icon and multi-item bar to its fields. It wires
 * the icon, the left icon and the refresh icon to its click(View). Each of the three clickable
 * views is kept here for unbind, which nulls the activity's four fields, removes the three
 * listeners and refuses to run twice. Lookups start from the view passed in, or from the window
 * decor view when only the activity is given.
 */
package com.renmevik.oswn_android.ui.activity.project;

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

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  private View viewIcon;

  private View viewLeftIcon;

  private View viewRefresh;

  @UiThread
  public ProjectDetailActivity_ViewBinding(
      ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(
      final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // mIvIcon is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'click'");
    target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The home icon is only stored and gets no listener here, so taps on it do nothing through
    // this binding.
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mLlMultiply = Utils.findRequiredViewAsType(source, R.id.ll_multiply, "field 'mLlMultiply'", LinearLayout.class);
    // The left and refresh icons get listeners but no activity fields; only this class holds them.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'click'");
    viewRefresh = view;
    // Debounced, so repeated taps on refresh before the first is handled reach click once.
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
    // The local copy lets the method clear the field before it touches the activity.
    ProjectDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mIvHome = null;
    target.mLlMultiply = null;

    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
