/*
 * Wires the three clickable views of CreateGroupSelectActivity to its onClick and removes those
 * listeners in unbind. No activity fields are set, so the binder holds the views itself only to
 * detach them later. The super calls bind and release the inherited title views.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class CreateGroupSelectActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private CreateGroupSelectActivity target;

  private View iconView;
  private View standardView;
  private View highView;

  @UiThread
  public CreateGroupSelectActivity_ViewBinding(CreateGroupSelectActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than calling methods on views that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    iconView.setOnClickListener(null);
    iconView = null;
    standardView.setOnClickListener(null);
    standardView = null;
    highView.setOnClickListener(null);
    highView = null;

    super.unbind();
  }

  @UiThread
  public CreateGroupSelectActivity_ViewBinding(final CreateGroupSelectActivity activity, View view) {
    super(activity, view);

    target = activity;

    View view2;
    // Each lookup throws with this description if the id is missing, so all three ids must exist
    // in the layout or binding fails.
    view2 = Utils.findRequiredView(view, R.id.iv_icon, "method 'onClick'");
    this.iconView = view2;
    // Debounced so quick repeated taps are dropped. All three views share one onClick that
    // branches on the id.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.rl_create_standard, "method 'onClick'");
    this.standardView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.rl_create_high, "method 'onClick'");
    this.highView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
  }
}
