/*
 * Connects ReportForEventActivity's three bound views and its click handler to views under a root
 * view, and undoes this in unbind. Each lookup is required, so a missing id fails at binding time.
 * The right title and back icon both call target.click through debouncing listeners.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ReportForEventActivity_ViewBinding implements Unbinder {
  private ReportForEventActivity target;

  private View viewRightTitle;

  private View viewLeftIcon;

  @UiThread
  public ReportForEventActivity_ViewBinding(ReportForEventActivity target) {
    // With no root given, the window decor view is searched, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportForEventActivity_ViewBinding(final ReportForEventActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The right title is found once and used as both the bound TextView and the click source.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvCurrentTextCount = Utils.findRequiredViewAsType(source, R.id.tv_current_text_count, "field 'mTvCurrentTextCount'", TextView.class);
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
    ReportForEventActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvRightTitle = null;
    target.mTvCurrentTextCount = null;

    // Listeners are detached before the view references are dropped, so these views stop calling
    // into the activity.
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
