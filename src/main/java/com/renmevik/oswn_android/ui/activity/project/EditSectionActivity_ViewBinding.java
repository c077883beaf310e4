/*
 * Binds the section-editing screen: it stores the title bar in mRlTitle and routes taps on the
 * delete, finish and publish views to the activity's click method. unbind nulls that field,
 * detaches the three listeners, and throws if it is called twice.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class EditSectionActivity_ViewBinding implements Unbinder {
  private EditSectionActivity target;

  private View viewDeleteSection;

  private View viewFinish;

  private View viewPublishSection;

  @UiThread
  public EditSectionActivity_ViewBinding(EditSectionActivity target) {
    // The window's decor view is the root for the lookups, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSectionActivity_ViewBinding(final EditSectionActivity target, View source) {
    this.target = target;

    View view;
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_section, "method 'click'");
    viewDeleteSection = view;
    // Debounced: a tap that arrives before the main thread re-enables clicks is dropped, so a
    // double tap on delete calls click once; all three views share click, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'click'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_section, "method 'click'");
    viewPublishSection = view;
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
    EditSectionActivity target = this.target;
    // A second unbind throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;

    // Removing the listeners drops the anonymous objects that capture the activity.
    viewDeleteSection.setOnClickListener(null);
    viewDeleteSection = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewPublishSection.setOnClickListener(null);
    viewPublishSection = null;
  }
}
