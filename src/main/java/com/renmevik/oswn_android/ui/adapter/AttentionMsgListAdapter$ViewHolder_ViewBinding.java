/*
 * Generated ButterKnife binding that, when constructed, copies four views from an inflated item
 * layout into a ViewHolder's fields and, on unbind, clears those fields along with its own
 * reference to the holder.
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

public class AttentionMsgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttentionMsgListAdapter.ViewHolder target;

  @UiThread
  public AttentionMsgListAdapter$ViewHolder_ViewBinding(AttentionMsgListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or its
    // view is not of the requested class.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvTime'", TextView.class);
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'mIvFollow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionMsgListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes later unbind calls hit the check
    // above.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mIvFollow = null;
  }
}
