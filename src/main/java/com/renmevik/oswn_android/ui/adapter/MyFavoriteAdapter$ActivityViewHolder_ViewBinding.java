/*
 * Connects an ActivityViewHolder to the views of one inflated activity row through ButterKnife's
 * Unbinder contract, and later releases them. The constructor looks up each view by resource id
 * under the given source and stores it in the matching holder field, so every field is filled
 * before the holder is bound to data. unbind releases those references and may run only once for
 * each binding, since a second call throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class MyFavoriteAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyFavoriteAdapter.ActivityViewHolder target;

  @UiThread
  public MyFavoriteAdapter$ActivityViewHolder_ViewBinding(MyFavoriteAdapter.ActivityViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source or the view has another type,
    // ButterKnife throws, naming the quoted field in its message.
    target.mIvActivityBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field 'mIvActivityBg'", ImageView.class);
    target.mTvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mTvActivityStatus'", TextView.class);
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", TextView.class);
    target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'mTvActivityTime'", TextView.class);
    target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mLlGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'mLlGroup'", LinearLayout.class);
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    target.mLlTimeLable = Utils.findRequiredViewAsType(source, R.id.ll_time_lable, "field 'mLlTimeLable'", LinearLayout.class);
    target.mtvSpacing = Utils.findRequiredViewAsType(source, R.id.tv_spacing, "field 'mtvSpacing'", TextView.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteAdapter.ActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the holder, even if a
    // later step fails.
    this.target = null;

    // Nulling each field lets the holder drop its view references after the row is gone.
    target.mIvActivityBg = null;
    target.mTvActivityStatus = null;
    target.mTvActivityName = null;
    target.mTvActivityTime = null;
    target.mTvActorNum = null;
    target.mTvReadNum = null;
    target.mLlGroup = null;
    target.mLlMore = null;
    target.mLlTimeLable = null;
    target.mtvSpacing = null;
    target.mLlLabel = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
