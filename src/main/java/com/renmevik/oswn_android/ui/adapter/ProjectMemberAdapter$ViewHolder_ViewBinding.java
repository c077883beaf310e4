/*
 * Assigns the avatar, name and date views of a member row to the holder's fields by ID, and nulls
 * all three again on unbind. The target reference is cleared before the fields, so calling unbind
 * twice throws IllegalStateException.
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

public class ProjectMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectMemberAdapter.ViewHolder target;

  @UiThread
  public ProjectMemberAdapter$ViewHolder_ViewBinding(ProjectMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the ID is absent from the row view or
    // the view has another type.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCivIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'mTvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeated unbind hit the check above rather than touch
    // the holder again.
    this.target = null;

    target.mCivIcon = null;
    target.mTvName = null;
    target.mTvData = null;
  }
}
