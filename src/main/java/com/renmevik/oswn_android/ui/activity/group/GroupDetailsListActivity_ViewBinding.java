/*
 * Connects GroupDetailsListActivity's views for ButterKnife. On top of the base binding, it fills
 * mTextTime and sends taps on the time label and the back icon to click, and unbind undoes both.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

public class GroupDetailsListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private GroupDetailsListActivity target;

  private View viewGroupTime;

  private View viewLeftIcon;

  @UiThread
  public GroupDetailsListActivity_ViewBinding(GroupDetailsListActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailsListActivity_ViewBinding(final GroupDetailsListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.tv_group_time, "field 'mTextTime' and method 'click'");
    target.mTextTime = Utils.castView(view, R.id.tv_group_time, "field 'mTextTime'", TextView.class);
    viewGroupTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupDetailsListActivity target = this.target;
    // Clearing target first makes a second unbind fail at once. Listeners are detached before the
    // base binding releases its own views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTime = null;

    viewGroupTime.setOnClickListener(null);
    viewGroupTime = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;

    super.unbind();
  }
}
