/*
 * Looks up the eleven views of a single-member row and stores them in the fields of
 * GroupActorUserListAdapter.ContentViewHolder. unbind later releases them. The constructor runs
 * once per holder through ButterKnife.bind and resolves every id inside that holder's row view.
 * unbind nulls the stored holder before clearing its fields, so calling unbind twice throws
 * instead of clearing an already released holder.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

public class GroupActorUserListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a non-null value means the holder's fields still reference views.
   */
  private GroupActorUserListAdapter.ContentViewHolder target;

  @UiThread
  public GroupActorUserListAdapter$ContentViewHolder_ViewBinding(
      GroupActorUserListAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // Every view is required: a missing id or a view of another class makes construction throw,
    // naming the quoted field.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCivIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'mTvData'", TextView.class);
    target.mIvArrowAndCheck = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrowAndCheck'", ImageView.class);
    target.mAdminTip = Utils.findRequiredViewAsType(source, R.id.tv_item_admin_tip, "field 'mAdminTip'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    // Uses the same tv_status id as the bound-student row, so each row layout must contain a
    // TextView with that id.
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mArrows = Utils.findRequiredViewAsType(source, R.id.im_back_arrows, "field 'mArrows'", ImageView.class);
    target.mLookFrom = Utils.findRequiredViewAsType(source, R.id.ll_onclick_from_data, "field 'mLookFrom'", LinearLayout.class);
    target.mllItem = Utils.findRequiredViewAsType(source, R.id.ll_single_item, "field 'mllItem'", LinearLayout.class);
    target.mUserIc = Utils.findRequiredViewAsType(source, R.id.rl_user_ic, "field 'mUserIc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActorUserListAdapter.ContentViewHolder target = this.target;
    // Guards against double unbind by treating a null target as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once it is unbound.
    target.mCivIcon = null;
    target.mTvName = null;
    target.mTvData = null;
    target.mIvArrowAndCheck = null;
    target.mAdminTip = null;
    target.mTime = null;
    target.mStatus = null;
    target.mArrows = null;
    target.mLookFrom = null;
    target.mllItem = null;
    target.mUserIc = null;
  }
}
