/*
 * Fills the header holder's RelativeLayout field from the inflated header view and clears it again
 * on unbind. The constructor looks the view up by ID and checks its type. unbind drops the target
 * reference first, so a second call throws instead of repeating.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class ProjectMemberAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ProjectMemberAdapter.HeaderViewHolder target;

  @UiThread
  public ProjectMemberAdapter$HeaderViewHolder_ViewBinding(ProjectMemberAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming 'mHeader' if the view has no rl_item_header child or that child
    // is not a RelativeLayout.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.rl_item_header, "field 'mHeader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMemberAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
  }
}
