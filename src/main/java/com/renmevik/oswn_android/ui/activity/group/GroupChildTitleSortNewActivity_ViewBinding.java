/*
 * Binds the sort screen's RecyclerView and sends taps on the right title to the activity's
 * onClick, after the base binding. unbind clears the field and the listener, then delegates to the
 * base class, and may run only once.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupChildTitleSortNewActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupChildTitleSortNewActivity target;

  private View rightTitleView;

  @UiThread
  public GroupChildTitleSortNewActivity_ViewBinding(GroupChildTitleSortNewActivity target) {
    // The decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChildTitleSortNewActivity_ViewBinding(final GroupChildTitleSortNewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The view is looked up only to attach the click handler, and it is kept so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupChildTitleSortNewActivity target = this.target;
    // Fails if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Clearing the listener releases the reference to the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    super.unbind();
  }
}
