/*
 * Connects the item views of a hot-project row to the fields of HotProjistAdapter.ViewHolder, and
 * later disconnects them. The constructor finds each view in the row's root view by its resource
 * id and stores it in the matching holder field. unbind() reverses this by nulling every field,
 * and it can succeed only once per binding.
 */
package com.renmevik.oswn_android.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

/**
 * Holds the holder whose fields were filled, so that unbind() can clear exactly those fields.
 */
public class HotProjistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotProjistAdapter.ViewHolder target;

  /**
   * Each lookup throws, naming the field in its message, if the id is missing from source or the
   * view found is not of the stated class, so a layout mismatch fails at bind time instead of on
   * first use.
   */
  @UiThread
  public HotProjistAdapter$ViewHolder_ViewBinding(HotProjistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mCivIcon'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'mTvUserName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_date, "field 'mTvDate'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_name, "field 'mTvName'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_hot_proj_img, "field 'mIvImage'", ImageView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    // The profession view must be a StatueTextView, because the adapter calls applyBorder() on it.
    target.mTvProfression = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfression'", StatueTextView.class);
    target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
  }

  /**
   * Nulls the holder fields so the holder no longer keeps the row's views alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotProjistAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind() call reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
  }
}
