/*
 * Assigns the avatar, name and date views of a plain member row to the holder by ID, and nulls
 * them on unbind. The IDs are the same as in ProjectMemberAdapter's row binding because both
 * adapters inflate item_proj_member_list. A second unbind throws because the target reference is
 * cleared first.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

public class ProjectNormalMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectNormalMemberAdapter.ViewHolder target;

  @UiThread
  public ProjectNormalMemberAdapter$ViewHolder_ViewBinding(ProjectNormalMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong type fails here with an error naming the field.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCivIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'mTvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectNormalMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail at the null check.
    this.target = null;

    target.mCivIcon = null;
    target.mTvName = null;
    target.mTvData = null;
  }
}
