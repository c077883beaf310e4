/*
 * Fills the six view fields of an EventScoreListAdapter.ViewHolder from one row view by resource
 * id, and empties them on unbind. Each lookup uses Utils.findRequiredViewAsType, so a missing id
 * or a view of the wrong class fails when the holder is built rather than later during binding.
 * unbind can run once; after that the stored target is null.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventScoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is nulled by unbind, and that null is checked to reject a second
   * unbind.
   */
  private EventScoreListAdapter.ViewHolder target;

  @UiThread
  public EventScoreListAdapter$ViewHolder_ViewBinding(EventScoreListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'mTvDocName'", TextView.class);
    // In this row layout, bt_score must be a Button, which is a different type from the
    // LinearLayout the detail row uses under the same id.
    target.mBtScore = Utils.findRequiredViewAsType(source, R.id.bt_score, "field 'mBtScore'", Button.class);
    // mTime and mNum receive the deadline and round-number text views.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_doc_tome_time, "field 'mTime'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.tv_doc_tome_num, "field 'mNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventScoreListAdapter.ViewHolder target = this.target;
    // Throws on a repeated call instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvAvatar = null;
    target.mTvDocName = null;
    target.mBtScore = null;
    target.mTime = null;
    target.mNum = null;
  }
}
