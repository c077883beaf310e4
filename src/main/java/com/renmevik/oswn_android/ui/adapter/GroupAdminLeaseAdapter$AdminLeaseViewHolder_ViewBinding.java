/*
 * Connects the admin lease row's round icon, name text and arrow image to the fields of an
 * AdminLeaseViewHolder by looking each one up by id in the row view, and clears those fields again
 * on unbind.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

public class GroupAdminLeaseAdapter$AdminLeaseViewHolder_ViewBinding implements Unbinder {
  private GroupAdminLeaseAdapter.AdminLeaseViewHolder target;

  @UiThread
  public GroupAdminLeaseAdapter$AdminLeaseViewHolder_ViewBinding(
      GroupAdminLeaseAdapter.AdminLeaseViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type, otherwise it fails with the quoted field
    // name in the error, so the row layout has to contain all three ids.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCivIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdminLeaseAdapter.AdminLeaseViewHolder target = this.target;
    // Unbinding works only once: a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivIcon = null;
    target.mTvName = null;
    target.mIvArrow = null;
  }
}
