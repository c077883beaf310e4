/*
 * Fills the four view fields of ItemBindViewHolder (arrow, name, check icon and nested member
 * list) from the row view, and clears them again in unbind(). Each id must be present with the
 * stated type, or findRequiredViewAsType throws inside the constructor.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupNoticeSelectUserListAdapter$ItemBindViewHolder_ViewBinding implements Unbinder {
  private GroupNoticeSelectUserListAdapter.ItemBindViewHolder target;

  @UiThread
  public GroupNoticeSelectUserListAdapter$ItemBindViewHolder_ViewBinding(GroupNoticeSelectUserListAdapter.ItemBindViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is the text the lookup puts in its error when the view is missing.
    target.mIVArrow = Utils.findRequiredViewAsType(source, R.id.iv_item_arrow, "field 'mIVArrow'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mIVCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIVCheck'", ImageView.class);
    target.mRLChild = Utils.findRequiredViewAsType(source, R.id.rl_item_child_item, "field 'mRLChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeSelectUserListAdapter.ItemBindViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any second unbind() call hit the check above
    // and throw, rather than clearing again.
    this.target = null;

    target.mIVArrow = null;
    target.mName = null;
    target.mIVCheck = null;
    target.mRLChild = null;
  }
}
