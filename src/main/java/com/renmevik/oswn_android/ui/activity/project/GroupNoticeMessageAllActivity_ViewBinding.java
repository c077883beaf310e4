/*
 * Connects GroupNoticeMessageAllActivity's back icon to its onClick through a debouncing listener,
 * after the base binding has done its own lookups. The activity has no bound fields, so unbind
 * only removes this one listener before handing off to the base unbind.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupNoticeMessageAllActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private GroupNoticeMessageAllActivity target;

  private View viewLeftIcon;

  @UiThread
  public GroupNoticeMessageAllActivity_ViewBinding(GroupNoticeMessageAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeMessageAllActivity_ViewBinding(final GroupNoticeMessageAllActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is required: a layout without iv_left_icon makes the binding throw at construction.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupNoticeMessageAllActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listener drops its reference to the activity, so the view no longer keeps it
    // alive.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;

    super.unbind();
  }
}
