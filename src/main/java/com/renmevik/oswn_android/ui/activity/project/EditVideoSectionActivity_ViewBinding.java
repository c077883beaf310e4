/*
 * Wires the activity's title row and its three action buttons from the layout. Each button gets a
 * debounced listener that forwards to the activity's click method. unbind drops the title
 * reference, detaches the listeners and can only run once.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EditVideoSectionActivity_ViewBinding implements Unbinder {
  private EditVideoSectionActivity target;

  private View viewDeleteSection;

  private View viewPublishSection;

  private View viewFinish;

  @UiThread
  public EditVideoSectionActivity_ViewBinding(EditVideoSectionActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditVideoSectionActivity_ViewBinding(final EditVideoSectionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so all four views must exist.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_section, "method 'click'");
    viewDeleteSection = view;
    // The debouncing listener ignores further clicks in the same frame, so a quick double tap
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'click'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_section, "method 'click'");
    viewPublishSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVideoSectionActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;

    // Removing listeners stops the released views from calling back into the activity.
    viewDeleteSection.setOnClickListener(null);
    viewDeleteSection = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewPublishSection.setOnClickListener(null);
    viewPublishSection = null;
  }
}
