/*
 * Looks up the avatar, name and check icon of ItemNotBindViewHolder in the row view and assigns
 * them to its fields, and unbind() drops those references. The tv_name and iv_check ids are the
 * same ones the nested-list row uses, so both holder types expose matching mName and mIVCheck
 * fields.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupNoticeSelectUserListAdapter$ItemNotBindViewHolder_ViewBinding implements Unbinder {
  private GroupNoticeSelectUserListAdapter.ItemNotBindViewHolder target;

  @UiThread
  public GroupNoticeSelectUserListAdapter$ItemNotBindViewHolder_ViewBinding(GroupNoticeSelectUserListAdapter.ItemNotBindViewHolder target,
      View source) {
    this.target = target;

    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCircleImageView'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mIVCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIVCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeSelectUserListAdapter.ItemNotBindViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind() stops at the null check instead
    // of running twice.
    this.target = null;

    target.mCircleImageView = null;
    target.mName = null;
    target.mIVCheck = null;
  }
}
