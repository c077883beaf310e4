/*
 * Binds each field of an ActivityViewHolder to its view in a card layout, then clears those fields
 * again. The constructor looks up every id under the source view and casts it to the field's type.
 * unbind nulls the same fields and may run once per binding.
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
import com.renmevik.oswn_android.ui.widget.StatueTextView;

/**
 * Generated partner of ActivityViewHolder. ButterKnife.bind in the holder's constructor builds it,
 * and the returned Unbinder is how the fields get released.
 */
public class UserCenterActivityListAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. Null afterwards is the marker that the bindings are
   * already cleared.
   */
  private UserCenterActivityListAdapter.ActivityViewHolder target;

  @UiThread
  public UserCenterActivityListAdapter$ActivityViewHolder_ViewBinding(
      UserCenterActivityListAdapter.ActivityViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the layout lacks that id, so
    // a renamed or removed view id breaks binding at holder creation.
    target.mIvActivityBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field 'mIvActivityBg'", ImageView.class);
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", TextView.class);
    target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'mTvActivityTime'", TextView.class);
    target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mLlGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'mLlGroup'", LinearLayout.class);
    target.mTvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mTvActivityStatus'", TextView.class);
    target.mStvRole = Utils.findRequiredViewAsType(source, R.id.stv_role, "field 'mStvRole'", StatueTextView.class);
    target.mStvStatus = Utils.findRequiredViewAsType(source, R.id.stv_status, "field 'mStvStatus'", StatueTextView.class);
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mLlTimeLable = Utils.findRequiredViewAsType(source, R.id.ll_time_lable, "field 'mLlTimeLable'", LinearLayout.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
    target.mtvSpacing = Utils.findRequiredViewAsType(source, R.id.tv_spacing, "field 'mtvSpacing'", TextView.class);
    // Plain findRequiredView with no cast, because viewGap is declared as a bare View.
    target.viewGap = Utils.findRequiredView(source, R.id.view_gap, "field 'viewGap'");
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivityListAdapter.ActivityViewHolder target = this.target;
    // A second unbind throws instead of passing silently, since target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views; each field set in the
    // constructor has a matching line here.
    target.mIvActivityBg = null;
    target.mTvActivityName = null;
    target.mTvActivityTime = null;
    target.mTvActorNum = null;
    target.mTvReadNum = null;
    target.mLlGroup = null;
    target.mTvActivityStatus = null;
    target.mStvRole = null;
    target.mStvStatus = null;
    target.mLlMore = null;
    target.mLlBg = null;
    target.mLlTimeLable = null;
    target.mLlLabel = null;
    target.mtvSpacing = null;
    target.viewGap = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
