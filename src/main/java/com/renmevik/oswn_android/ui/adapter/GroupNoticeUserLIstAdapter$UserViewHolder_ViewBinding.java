/*
 * Connects the seven fields of UserViewHolder to the views with matching ids in a user row, from
 * the count text down to the clickable status area, and unbind() sets each of them back to null.
 * Each lookup throws in the constructor if its id is missing or holds another view type, so the
 * row layout must contain all seven.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupNoticeUserLIstAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private GroupNoticeUserLIstAdapter.UserViewHolder target;

  @UiThread
  public GroupNoticeUserLIstAdapter$UserViewHolder_ViewBinding(GroupNoticeUserLIstAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is the text used in the lookup's error when that view cannot be bound.
    target.mSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mSum'", TextView.class);
    target.mUserIoc = Utils.findRequiredViewAsType(source, R.id.iv_user_ioc, "field 'mUserIoc'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mArrows = Utils.findRequiredViewAsType(source, R.id.im_back_arrows, "field 'mArrows'", ImageView.class);
    target.mLookFrom = Utils.findRequiredViewAsType(source, R.id.ll_onclick_from_data, "field 'mLookFrom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeUserLIstAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a second unbind() throws at the check above
    // instead of clearing again.
    this.target = null;

    target.mSum = null;
    target.mUserIoc = null;
    target.mName = null;
    target.mTime = null;
    target.mStatus = null;
    target.mArrows = null;
    target.mLookFrom = null;
  }
}
