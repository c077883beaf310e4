/*
 * Binds the fourteen view fields of the search-result ViewHolder to views found by id in an
 * inflated row, and clears them again on unbind. The constructor looks up each required view by id
 * and casts it to the field's declared type. A missing or wrongly typed view therefore fails while
 * the holder is being built, not later during binding. unbind nulls every field and then the
 * target, so it can succeed only once per binding.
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

public class SearchArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; a null value here is how a second unbind is detected.
   */
  private SearchArticleAdapter.ViewHolder target;

  @UiThread
  public SearchArticleAdapter$ViewHolder_ViewBinding(SearchArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is only used in the error Utils raises when the id is absent
    // from source or the view is not of the requested class.
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mCivIcon'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'mTvUserName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_date, "field 'mTvDate'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_name, "field 'mTvName'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_hot_proj_img, "field 'mIvImage'", ImageView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mTvProfression = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfression'", StatueTextView.class);
    target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mIvSingingIcon = Utils.findRequiredViewAsType(source, R.id.iv_singing_icon, "field 'mIvSingingIcon'", ImageView.class);
    target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
    target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchArticleAdapter.ViewHolder target = this.target;
    // The holder is copied to a local first, so target can be cleared before the fields are, and a
    // repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once the binding ends.
    target.mCivIcon = null;
    target.mTvUserName = null;
    target.mTvDate = null;
    target.mTvName = null;
    target.mIvImage = null;
    target.mTvIntro = null;
    target.mTvProfression = null;
    target.mTvActorNum = null;
    target.mTvReadNum = null;
    target.mLlHeader = null;
    target.mIvMore = null;
    target.mIvSingingIcon = null;
    target.llSmallProgramSource = null;
    target.tvSmallProgramSource = null;
  }
}
