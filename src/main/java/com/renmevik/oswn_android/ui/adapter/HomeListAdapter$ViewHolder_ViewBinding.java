/*
 * Fills the fields of a HomeListAdapter.ViewHolder, the row used for documents and projects, from
 * an inflated row and clears them again. The constructor finds each view by id and casts it to the
 * field's type, including the CircleImageView avatar. unbind() may run only once after
 * construction: it forgets the holder and then nulls each of the ten fields.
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

public class HomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields this instance fills. It is null once unbind() has run.
   */
  private HomeListAdapter.ViewHolder target;

  @UiThread
  public HomeListAdapter$ViewHolder_ViewBinding(HomeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view's class does not match. The
    // quoted name identifies the field in that error.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mCivIcon'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'mTvUserName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_name, "field 'mTvName'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_hot_proj_img, "field 'mIvImage'", ImageView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    // tv_actor_num and tv_read_num are the same ids that ActivityViewHolder uses, so both row
    // layouts must define them.
    target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mIvSingingIcon = Utils.findRequiredViewAsType(source, R.id.iv_singing_icon, "field 'mIvSingingIcon'", ImageView.class);
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.ViewHolder target = this.target;
    // A repeated unbind() throws here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivIcon = null;
    target.mTvUserName = null;
    target.mTvName = null;
    target.mIvImage = null;
    target.mTvIntro = null;
    target.mTvActorNum = null;
    target.mTvReadNum = null;
    target.mIvSingingIcon = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
