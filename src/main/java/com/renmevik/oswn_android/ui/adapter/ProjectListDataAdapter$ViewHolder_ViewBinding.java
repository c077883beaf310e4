/*
 * Connects a project-list row holder to the views of its inflated layout, and later releases them.
 * The constructor looks up each holder field by its layout id and stores the typed view in the
 * holder. unbind clears the stored holder and then nulls the same fields. The two lists must stay
 * in step with the holder's annotated fields: a field added to one needs the matching line in the
 * other, or it is either never filled or never released.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ProjectListDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this object filled. It becomes null once unbind has run, which is how
   * a second unbind call is detected.
   */
  private ProjectListDataAdapter.ViewHolder holder;

  /**
   * Runs every lookup at once, so a layout that lacks any one of these ids fails when the holder
   * is created rather than later during binding.
   */
  @UiThread
  public ProjectListDataAdapter$ViewHolder_ViewBinding(ProjectListDataAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Utils.findRequiredViewAsType looks up the view and casts it to the given class; the quoted field name is used in
    // the error message when the view is missing or has the wrong type.
    holder.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mCivIcon'", CircleImageView.class);
    holder.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'mTvUserName'", TextView.class);
    holder.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_date, "field 'mTvDate'", TextView.class);
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_name, "field 'mTvName'", TextView.class);
    holder.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_hot_proj_img, "field 'mIvImage'", ImageView.class);
    holder.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    holder.mTvProfression = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfression'", StatueTextView.class);
    holder.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
    holder.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    holder.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    holder.mStvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_project_private_status, "field 'mStvPrivate'", StatueTextView.class);
    holder.mStvFreeze = Utils.findRequiredViewAsType(source, R.id.tv_project_freeze_status, "field 'mStvFreeze'", StatueTextView.class);
    holder.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    holder.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    holder.mPay = Utils.findRequiredViewAsType(source, R.id.group_pay_stats, "field 'mPay'", TextView.class);
    holder.mAdminTap = Utils.findRequiredViewAsType(source, R.id.tv_admin_tap, "field 'mAdminTap'", TextView.class);
    holder.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    holder.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before the view fields are nulled. A second
    // unbind call therefore throws instead of quietly doing nothing.
    ProjectListDataAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling these drops the holder's references to the row's views. Any of these fields read
    // after this point gives null.
    holder.mCivIcon = null;
    holder.mTvUserName = null;
    holder.mTvDate = null;
    holder.mTvName = null;
    holder.mIvImage = null;
    holder.mTvIntro = null;
    holder.mTvProfression = null;
    holder.mTvActorNum = null;
    holder.mTvReadNum = null;
    holder.mIvMore = null;
    holder.mStvPrivate = null;
    holder.mStvFreeze = null;
    holder.mLlBg = null;
    holder.mLlHeader = null;
    holder.mPay = null;
    holder.mAdminTap = null;
    holder.llSmallProgramSource = null;
    holder.tvSmallProgramSource = null;
  }
}
