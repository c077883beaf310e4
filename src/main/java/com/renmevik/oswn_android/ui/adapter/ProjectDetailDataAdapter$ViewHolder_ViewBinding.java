/*
 * Looks up the eight views of the shared project detail row and stores them in the holder. These
 * are a title, an icon block with avatar, name and data text, and a time block with begin and end
 * text. unbind nulls all eight fields after clearing the target, so a second unbind throws. Which
 * views are shown depends on the adapter's mode, but every one must exist in the layout because
 * each lookup is required.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

public class ProjectDetailDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectDetailDataAdapter.ViewHolder target;

  @UiThread
  public ProjectDetailDataAdapter$ViewHolder_ViewBinding(ProjectDetailDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_common_title, "field 'mTvTitle'", TextView.class);
    // The icon and time blocks are bound as RelativeLayouts so the adapter can hide each one as a
    // whole.
    target.mRlIcon = Utils.findRequiredViewAsType(source, R.id.rl_detail_icon, "field 'mRlIcon'", RelativeLayout.class);
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.civ_detail_common_icon, "field 'mCivIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_detail_common_name, "field 'mTvName'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_detail_common_data, "field 'mTvData'", TextView.class);
    target.mRlTime = Utils.findRequiredViewAsType(source, R.id.rl_detail_time, "field 'mRlTime'", RelativeLayout.class);
    target.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_common_begin, "field 'mTvBeginTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_common_end, "field 'mTvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailDataAdapter.ViewHolder target = this.target;
    // Clearing the target before the fields is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlIcon = null;
    target.mCivIcon = null;
    target.mTvName = null;
    target.mTvData = null;
    target.mRlTime = null;
    target.mTvBeginTime = null;
    target.mTvEndTime = null;
  }
}
