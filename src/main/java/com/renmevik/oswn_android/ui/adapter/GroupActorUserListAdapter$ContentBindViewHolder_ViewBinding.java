/*
 * Takes the views of a bound-student row and stores them in the fields of
 * GroupActorUserListAdapter.ContentBindViewHolder, then releases them again. ButterKnife.bind in
 * the holder's constructor reaches this constructor. It looks up six ids inside the row view and
 * casts each view to its field type. unbind later sets those same fields to null, and it clears
 * the stored holder first so that a second unbind fails.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupActorUserListAdapter$ContentBindViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between binding and unbind; null here means unbind has already run.
   */
  private GroupActorUserListAdapter.ContentBindViewHolder target;

  @UiThread
  public GroupActorUserListAdapter$ContentBindViewHolder_ViewBinding(
      GroupActorUserListAdapter.ContentBindViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view is not of the
    // requested class, and the quoted field name appears in that error message.
    target.studentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'studentName'", TextView.class);
    target.studentChildItem = Utils.findRequiredViewAsType(source, R.id.rl_item_child_item, "field 'studentChildItem'", RecyclerView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_item_arrow, "field 'mIvArrow'", ImageView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mBindMainName = Utils.findRequiredViewAsType(source, R.id.rl_bind_main_title, "field 'mBindMainName'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActorUserListAdapter.ContentBindViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentName = null;
    target.studentChildItem = null;
    target.mIvArrow = null;
    target.mIvCheck = null;
    target.mStatus = null;
    target.mBindMainName = null;
  }
}
