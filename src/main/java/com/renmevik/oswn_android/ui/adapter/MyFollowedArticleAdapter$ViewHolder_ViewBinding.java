/*
 * Binds each view field of the article list's ViewHolder to the view with the matching id under
 * the given root view, and clears the same fields again on unbind. The constructor fills all
 * thirteen fields in one pass. unbind drops the target first and then nulls every field. It may be
 * called only once, because a second call finds the target already null and throws.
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

public class MyFollowedArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value here marks the bindings as already cleared.
   */
  private MyFollowedArticleAdapter.ViewHolder target;

  @UiThread
  public MyFollowedArticleAdapter$ViewHolder_ViewBinding(MyFollowedArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the inflated layout or the view has
    // another type; the quoted field name is used in that error message.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mCivIcon'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'mTvUserName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_date, "field 'mTvDate'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_name, "field 'mTvName'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_hot_proj_img, "field 'mIvImage'", ImageView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mTvProfression = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfression'", StatueTextView.class);
    target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowedArticleAdapter.ViewHolder target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding keeps no link to the
    // holder afterwards.
    this.target = null;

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
    target.mLlHeader = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
