/*
 * Connects each view field of GroupInviteGroupAdapter.ViewHolder to its child view in a row
 * layout, and clears those fields again later. The constructor looks up every id inside the passed
 * row view and stores the typed view on the holder. unbind nulls the same ten fields and drops the
 * target, so it can succeed only once per binding.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.SpannableTextView;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupInviteGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. The constructor sets it and unbind nulls it, which is how a
   * second unbind call is detected.
   */
  private GroupInviteGroupAdapter.ViewHolder target;

  @UiThread
  public GroupInviteGroupAdapter$ViewHolder_ViewBinding(GroupInviteGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted field name appears in that error. Every lookup below follows the
    // same rule, so the inflated layout must contain all ten ids with matching view types.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_name, "field 'groupName'", TextView.class);
    target.groupIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'groupIntro'", TextView.class);
    target.groupImg = Utils.findRequiredViewAsType(source, R.id.iv_hot_proj_img, "field 'groupImg'", ImageView.class);
    target.groupIsPay = Utils.findRequiredViewAsType(source, R.id.group_pay_stats, "field 'groupIsPay'", ImageView.class);
    target.groupIsPrivate = Utils.findRequiredViewAsType(source, R.id.tv_project_private_status, "field 'groupIsPrivate'", StatueTextView.class);
    target.groupMgrName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'groupMgrName'", SpannableTextView.class);
    target.groupActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'groupActorNum'", TextView.class);
    target.groupReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'groupReadNum'", TextView.class);
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInviteGroupAdapter.ViewHolder target = this.target;
    // A repeated call fails at once instead of acting on a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from referencing the row's view tree after the binding
    // is released.
    target.groupName = null;
    target.groupIntro = null;
    target.groupImg = null;
    target.groupIsPay = null;
    target.groupIsPrivate = null;
    target.groupMgrName = null;
    target.groupActorNum = null;
    target.groupReadNum = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
