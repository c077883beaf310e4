/*
 * Connects a MyFavoriteAdapter.ViewHolder to the views of the shared list row layout, implementing
 * ButterKnife's Unbinder. The constructor finds each view by resource id under source and assigns
 * it to the holder's field of the same name, covering user, date, title, image, intro, counters,
 * status labels and the source row. unbind then nulls those fields once, and a second call throws
 * because the target is already cleared. The layout must contain every listed id with a matching
 * view type, or construction fails.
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

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

public class MyFavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which marks this binding as spent.
   */
  private MyFavoriteAdapter.ViewHolder target;

  @UiThread
  public MyFavoriteAdapter$ViewHolder_ViewBinding(MyFavoriteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a CircleImageView in the layout, or the typed lookup throws.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mCivIcon'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'mTvUserName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_date, "field 'mTvDate'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_name, "field 'mTvName'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_hot_proj_img, "field 'mIvImage'", ImageView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    // The profession, private and freeze views are looked up as StatueTextView, so the layout must
    // declare that widget for each of them.
    target.mTvProfression = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfression'", StatueTextView.class);
    target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mStvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_project_private_status, "field 'mStvPrivate'", StatueTextView.class);
    target.mStvFreeze = Utils.findRequiredViewAsType(source, R.id.tv_project_freeze_status, "field 'mStvFreeze'", StatueTextView.class);
    target.mIvHasEdit = Utils.findRequiredViewAsType(source, R.id.iv_has_edit, "field 'mIvHasEdit'", ImageView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mIvSingingIcon = Utils.findRequiredViewAsType(source, R.id.iv_singing_icon, "field 'mIvSingingIcon'", ImageView.class);
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteAdapter.ViewHolder target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference lets the holder be kept without holding on to its old views.
    target.mCivIcon = null;
    target.mTvUserName = null;
    target.mTvDate = null;
    target.mTvName = null;
    target.mIvImage = null;
    target.mTvIntro = null;
    target.mTvProfression = null;
    target.mTvActorNum = null;
    target.mTvReadNum = null;
    target.mIvMore = null;
    target.mStvPrivate = null;
    target.mStvFreeze = null;
    target.mIvHasEdit = null;
    target.mLlBg = null;
    target.mIvSingingIcon = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
