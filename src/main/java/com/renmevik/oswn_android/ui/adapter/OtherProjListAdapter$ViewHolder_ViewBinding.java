/*
 * Connects the item views of a project-list row to the fields of OtherProjListAdapter.ViewHolder,
 * and later disconnects them. The constructor looks up each view by id in the row's root and
 * assigns it to the matching field. unbind() nulls those fields and refuses a second call.
 */
package com.renmevik.oswn_android.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

/**
 * Keeps the bound holder so that unbind() knows which fields to clear.
 */
public class OtherProjListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherProjListAdapter.ViewHolder target;

  /**
   * A missing id, or a view of the wrong class, makes the lookup throw with the field named in its
   * message, so mismatches show up as soon as a row is inflated.
   */
  @UiThread
  public OtherProjListAdapter$ViewHolder_ViewBinding(OtherProjListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_proj_icon, "field 'mCivIcon'", CircleImageView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_proj_type, "field 'mTvTypeName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_proj_name, "field 'mTvName'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_proj_img, "field 'mIvImage'", ImageView.class);
    target.mTvActor = Utils.findRequiredViewAsType(source, R.id.tv_proj_actor, "field 'mTvActor'", TextView.class);
    target.mTvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_proj_create_date, "field 'mTvCreateDate'", TextView.class);
    // Both status badges must be StatueTextViews, because the adapter calls applyBorder() and
    // setColor() on them.
    target.mStvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_project_private_status, "field 'mStvPrivate'", StatueTextView.class);
    target.mStvFreeze = Utils.findRequiredViewAsType(source, R.id.tv_project_freeze_status, "field 'mStvFreeze'", StatueTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherProjListAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivIcon = null;
    target.mTvTypeName = null;
    target.mTvName = null;
    target.mIvImage = null;
    target.mTvActor = null;
    target.mTvCreateDate = null;
    target.mStvPrivate = null;
    target.mStvFreeze = null;
  }
}
