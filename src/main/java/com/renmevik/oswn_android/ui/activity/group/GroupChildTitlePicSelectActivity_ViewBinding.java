/*
 * Binds the picture picker's RecyclerView and EmptyLayout onto the activity after the base
 * title-bar binding. There are no click handlers, so unbind only clears the two fields before
 * delegating to the base class.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.UiThread;

public class GroupChildTitlePicSelectActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private GroupChildTitlePicSelectActivity target;

  @UiThread
  public GroupChildTitlePicSelectActivity_ViewBinding(GroupChildTitlePicSelectActivity target) {
    // The decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChildTitlePicSelectActivity_ViewBinding(GroupChildTitlePicSelectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is absent or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.el_empty, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    GroupChildTitlePicSelectActivity target = this.target;
    // A second unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    super.unbind();
  }
}
