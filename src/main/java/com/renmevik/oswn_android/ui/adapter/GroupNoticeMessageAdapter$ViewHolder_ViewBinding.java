/*
 * Fills the seven view fields of GroupNoticeMessageAdapter.ViewHolder from a row's view by id, and
 * clears them on unbind. Each lookup requires the id to exist with the stated view class and fails
 * with the quoted field name otherwise. unbind can succeed only once, because the nulled target
 * marks the binding as released.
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

public class GroupNoticeMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind.
   */
  private GroupNoticeMessageAdapter.ViewHolder target;

  @UiThread
  public GroupNoticeMessageAdapter$ViewHolder_ViewBinding(GroupNoticeMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.iv_apply_avatar, "field 'mCircleImageView'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'mTitle'", TextView.class);
    // mContent is bound to tv_dispose_poll and mTitle to tv_apply_content. Each field gets the
    // view of the id shown here, whatever the field's name suggests.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_dispose_poll, "field 'mContent'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mStatus'", TextView.class);
    target.mUPtip = Utils.findRequiredViewAsType(source, R.id.tv_up_tip, "field 'mUPtip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeMessageAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleImageView = null;
    target.mName = null;
    target.mTime = null;
    target.mTitle = null;
    target.mContent = null;
    target.mStatus = null;
    target.mUPtip = null;
  }
}
