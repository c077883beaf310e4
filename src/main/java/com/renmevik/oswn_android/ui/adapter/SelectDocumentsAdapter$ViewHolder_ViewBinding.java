/*
 * Binds the row views of SelectDocumentsAdapter.ViewHolder by id from the inflated row layout and
 * clears them again on unbind. Every lookup is required, so a layout missing any of the seven ids
 * fails at bind time with an error naming the field. unbind may run at most once; a second call
 * throws because target has already been cleared.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectDocumentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectDocumentsAdapter.ViewHolder target;

  @UiThread
  public SelectDocumentsAdapter$ViewHolder_ViewBinding(SelectDocumentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it, so an id that belongs to a
    // different widget class also fails here.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mBtVote = Utils.findRequiredViewAsType(source, R.id.bt_vote, "field 'mBtVote'", Button.class);
    target.mTvGroupTag = Utils.findRequiredViewAsType(source, R.id.tv_group_tag, "field 'mTvGroupTag'", TextView.class);
    target.imgPrivate = Utils.findRequiredViewAsType(source, R.id.img_private, "field 'imgPrivate'", ImageView.class);
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDocumentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.mTvName = null;
    target.mTvStatus = null;
    target.mBtVote = null;
    target.mTvGroupTag = null;
    target.imgPrivate = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
