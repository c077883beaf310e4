/*
 * Wires each view field of QuoteEventListAdapter.ActivityViewHolder to its view in an inflated
 * card row, and later releases them. The constructor looks up seventeen ids under the row root and
 * assigns each result to the holder. unbind reverses this by dropping the holder reference and
 * nulling the same seventeen fields. Binding has to happen first, and unbind works only once.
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

public class QuoteEventListAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind is detected.
   */
  private QuoteEventListAdapter.ActivityViewHolder target;

  /**
   * Runs on the UI thread. source is the row root searched for every id. Each lookup throws
   * IllegalStateException naming the field if the id is absent or the view is not of the requested
   * class.
   */
  @UiThread
  public QuoteEventListAdapter$ActivityViewHolder_ViewBinding(
      QuoteEventListAdapter.ActivityViewHolder target, View source) {
    this.target = target;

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
    // viewGap is declared as a plain View, so the untyped lookup is used and no cast check
    // happens.
    target.viewGap = Utils.findRequiredView(source, R.id.view_gap, "field 'viewGap'");
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteEventListAdapter.ActivityViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeated call even if
    // this one is interrupted.
    this.target = null;

    // Nulling every field stops the holder from keeping references to this row's views after it is
    // unbound.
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
