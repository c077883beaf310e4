/*
 * Connects the fourteen fields of MyAttentionActivityAdapter.ActivityViewHolder to the views of
 * one inflated activity row and later clears them. The constructor resolves each field by its id
 * from the source view, so the row layout must contain every one of these ids. unbind() may run
 * only once for each binding and drops every view reference the constructor stored.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyAttentionActivityAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  private MyAttentionActivityAdapter.ActivityViewHolder target;

  @UiThread
  public MyAttentionActivityAdapter$ActivityViewHolder_ViewBinding(MyAttentionActivityAdapter.ActivityViewHolder target,
      View source) {
    // The holder is kept so unbind() can reach the same fields later; a null target marks the
    // binding as released.
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type, so a layout missing any of these views fails while the holder is built, not later
    // during binding.
    target.mIvActivityBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field \'mIvActivityBg\'", ImageView.class);
    target.mTvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field \'mTvActivityStatus\'", TextView.class);
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field \'mTvActivityName\'", TextView.class);
    target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field \'mTvActivityTime\'", TextView.class);
    target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field \'mTvActorNum\'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field \'mTvReadNum\'", TextView.class);
    target.mLlGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field \'mLlGroup\'", LinearLayout.class);
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field \'mLlMore\'", LinearLayout.class);
    target.mLlTimeLable = Utils.findRequiredViewAsType(source, R.id.ll_time_lable, "field \'mLlTimeLable\'", LinearLayout.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field \'mLlLabel\'", LinearLayout.class);
    target.mtvSpacing = Utils.findRequiredViewAsType(source, R.id.tv_spacing, "field \'mtvSpacing\'", TextView.class);
    // viewGap is declared as a plain View, so only the lookup happens here and no type check is
    // made.
    target.viewGap = Utils.findRequiredView(source, R.id.view_gap, "field \'viewGap\'");
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field \'llSmallProgramSource\'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field \'tvSmallProgramSource\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionActivityAdapter.ActivityViewHolder target = this.target;
    // A null target means unbind() already ran; calling it twice is treated as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer points at the
    // row's views once the binding is released.
    target.mIvActivityBg = null;
    target.mTvActivityStatus = null;
    target.mTvActivityName = null;
    target.mTvActivityTime = null;
    target.mTvActorNum = null;
    target.mTvReadNum = null;
    target.mLlGroup = null;
    target.mLlMore = null;
    target.mLlTimeLable = null;
    target.mLlLabel = null;
    target.mtvSpacing = null;
    target.viewGap = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
