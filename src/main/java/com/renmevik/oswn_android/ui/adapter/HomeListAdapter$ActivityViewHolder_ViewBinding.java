/*
 * Fills the view fields of a HomeListAdapter.ActivityViewHolder from an inflated row and clears
 * them again. The constructor looks up each field's view by resource id in the given source view
 * and stores the target holder. unbind() must come after the constructor and may run only once: it
 * drops the stored holder and then nulls every field it set.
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

/**
 * Each instance is tied to a single holder for its whole life, from construction until unbind().
 */
public class HomeListAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound, and is null once unbind() has run. The null value is what marks
   * a second unbind() as an error.
   */
  private HomeListAdapter.ActivityViewHolder target;

  @UiThread
  public HomeListAdapter$ActivityViewHolder_ViewBinding(HomeListAdapter.ActivityViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has the wrong
    // class. The quoted field name goes into that error message.
    target.mIvActivityBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field 'mIvActivityBg'", ImageView.class);
    target.mTvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mTvActivityStatus'", TextView.class);
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", TextView.class);
    // The id used here is activity_time, not a tv_-prefixed name, so it has to match that id in
    // the row layout.
    target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'mTvActivityTime'", TextView.class);
    target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mLlGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'mLlGroup'", LinearLayout.class);
    target.mLlTimeLable = Utils.findRequiredViewAsType(source, R.id.ll_time_lable, "field 'mLlTimeLable'", LinearLayout.class);
    target.mtvSpacing = Utils.findRequiredViewAsType(source, R.id.tv_spacing, "field 'mtvSpacing'", TextView.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.ActivityViewHolder target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds the
    // holder once this method returns.
    this.target = null;

    target.mIvActivityBg = null;
    target.mTvActivityStatus = null;
    target.mTvActivityName = null;
    target.mTvActivityTime = null;
    target.mTvActorNum = null;
    target.mTvReadNum = null;
    target.mLlGroup = null;
    target.mLlTimeLable = null;
    target.mtvSpacing = null;
    target.mLlLabel = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
