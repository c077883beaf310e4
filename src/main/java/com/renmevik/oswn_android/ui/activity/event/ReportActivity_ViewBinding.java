/*
 * Connects ReportActivity's bound fields and its click handler to views found under a root view,
 * and undoes that connection in unbind. Each lookup is required, so a layout missing one of these
 * ids fails at binding time, with the field or method named in the message. All three clickable
 * views route to target.click through debouncing listeners. They are kept in fields so unbind can
 * detach them.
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

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private ReportActivity target;

  private View viewRightTitle;

  private View viewReportType;

  private View viewLeftIcon;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // With no root given, the activity's window decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTvReportType = Utils.findRequiredViewAsType(source, R.id.tv_report_type, "field 'mTvReportType'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // tv_right_title is both a bound field and a click source, so it is found once, cast to
    // TextView, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    viewRightTitle = view;
    // The debouncing listener filters out rapid repeat taps before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvCurrentTextCount = Utils.findRequiredViewAsType(source, R.id.tv_current_text_count, "field 'mTvCurrentTextCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_report_type, "method 'click'");
    viewReportType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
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
    ReportActivity target = this.target;
    // target is cleared first, so any later unbind fails at once instead of touching the views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReportType = null;
    target.mEtContent = null;
    target.mTvRightTitle = null;
    target.mTvCurrentTextCount = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewReportType.setOnClickListener(null);
    viewReportType = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
