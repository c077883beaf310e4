/*
 * Connects a LikeAndCommentMsgListAdapter.ViewHolder to its four views by id and releases them
 * again on unbind. The holder's constructor triggers this through ButterKnife.bind.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LikeAndCommentMsgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeAndCommentMsgListAdapter.ViewHolder target;

  @UiThread
  public LikeAndCommentMsgListAdapter$ViewHolder_ViewBinding(
      LikeAndCommentMsgListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeAndCommentMsgListAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already nulled the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer points at the row's views after
    // unbinding.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
  }
}
