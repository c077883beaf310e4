/*
 * Binds the sub-title list screen's RecyclerView and sends taps on the right title to the
 * activity's onClick. It runs after the base binding, which handles the title bar, and unbind
 * clears the field, detaches the listener and then calls the base unbind.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class GroupChildTitleListActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupChildTitleListActivity target;

  private View rightTitleView;

  @UiThread
  public GroupChildTitleListActivity_ViewBinding(GroupChildTitleListActivity target) {
    // The window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChildTitleListActivity_ViewBinding(final GroupChildTitleListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // This view only carries a click handler, so it is looked up untyped and kept for unbind.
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
    GroupChildTitleListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listener stops the view from holding the activity through the anonymous class.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    super.unbind();
  }
}
