/*
 * Assigns the fifteen views of a schedule audit row to the holder by ID, and nulls every one of
 * them on unbind. Thirteen lookups also check the view's class. mLine and mLineHeader use
 * findRequiredView without a type, because the holder declares them as plain View. A second unbind
 * throws because the target reference is cleared first.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

public class ProjectScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectScheduleAdapter.ViewHolder target;

  @UiThread
  public ProjectScheduleAdapter$ViewHolder_ViewBinding(ProjectScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup fails with an error naming its field when the ID is absent or the class
    // differs.
    target.mTvSelfStatue = Utils.findRequiredViewAsType(source, R.id.tv_self_statue, "field 'mTvSelfStatue'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'mTvContent'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_apply_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvTime'", TextView.class);
    target.mTvAgreeResult = Utils.findRequiredViewAsType(source, R.id.tv_agree_result, "field 'mTvAgreeResult'", TextView.class);
    target.mTvDisAgreeResult = Utils.findRequiredViewAsType(source, R.id.tv_disagree_result, "field 'mTvDisAgreeResult'", TextView.class);
    target.mTvAuditing = Utils.findRequiredViewAsType(source, R.id.tv_auditing, "field 'mTvAuditing'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mTvDisagree = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'mTvDisagree'", TextView.class);
    target.mLlOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'mLlOperate'", LinearLayout.class);
    // Only presence is checked here; any View subclass is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
    target.mTvFinalResult = Utils.findRequiredViewAsType(source, R.id.tv_final_result, "field 'mTvFinalResult'", TextView.class);
    target.mTvVotes = Utils.findRequiredViewAsType(source, R.id.tv_votes_new, "field 'mTvVotes'", TextView.class);
    target.mLineHeader = Utils.findRequiredView(source, R.id.view_line_header, "field 'mLineHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectScheduleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated unbind fails at the null check.
    this.target = null;

    target.mTvSelfStatue = null;
    target.mTvContent = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvAgreeResult = null;
    target.mTvDisAgreeResult = null;
    target.mTvAuditing = null;
    target.mTvAgree = null;
    target.mTvDisagree = null;
    target.mLlOperate = null;
    target.mLine = null;
    target.mTvFinalResult = null;
    target.mTvVotes = null;
    target.mLineHeader = null;
  }
}
