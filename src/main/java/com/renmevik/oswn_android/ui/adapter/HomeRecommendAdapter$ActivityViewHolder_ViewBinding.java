/*
 * Wires the views of a home-list activity card into an ActivityViewHolder and later releases them.
 * The constructor looks up the view for each of the thirteen holder fields inside source by
 * resource id, checks its class and stores it on the holder, and unbind nulls the same fields. The
 * only state is target: the constructor sets it and the first unbind clears it, so a second unbind
 * throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class HomeRecommendAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; non-null means the bindings are live, null means unbind has already run.
   */
  private HomeRecommendAdapter.ActivityViewHolder target;

  @UiThread
  public HomeRecommendAdapter$ActivityViewHolder_ViewBinding(
      HomeRecommendAdapter.ActivityViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the named class,
    // and the quoted field text goes into that error message.
    target.mIvActivityBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field 'mIvActivityBg'", ImageView.class);
    target.mTvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mTvActivityStatus'", TextView.class);
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", TextView.class);
    // mTvActivityTime is bound to activity_time, the one id here without the tv_ prefix, so
    // renaming that id in the layout means changing this line too.
    target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'mTvActivityTime'", TextView.class);
    target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mLlGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'mLlGroup'", LinearLayout.class);
    // mLine is taken as a plain View with no class check, which fits the adapter using only its
    // visibility.
    target.mLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mLine'");
    target.mLlTimeLable = Utils.findRequiredViewAsType(source, R.id.ll_time_lable, "field 'mLlTimeLable'", LinearLayout.class);
    target.mtvSpacing = Utils.findRequiredViewAsType(source, R.id.tv_spacing, "field 'mtvSpacing'", TextView.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the holder's views can still be
    // nulled after this.target is reset.
    HomeRecommendAdapter.ActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvActivityBg = null;
    target.mTvActivityStatus = null;
    target.mTvActivityName = null;
    target.mTvActivityTime = null;
    target.mTvActorNum = null;
    target.mTvReadNum = null;
    target.mLlGroup = null;
    target.mLine = null;
    target.mLlTimeLable = null;
    target.mtvSpacing = null;
    target.mLlLabel = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
