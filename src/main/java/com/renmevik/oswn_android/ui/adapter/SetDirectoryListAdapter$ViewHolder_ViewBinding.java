/*
 * Fills the seven view fields of SetDirectoryListAdapter.ViewHolder from the inflated row by id,
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor runs this
 * constructor, so the fields are set before bindItem reads them.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ExpanContentLayout;

public class SetDirectoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetDirectoryListAdapter.ViewHolder target;

  @UiThread
  public SetDirectoryListAdapter$ViewHolder_ViewBinding(SetDirectoryListAdapter.ViewHolder target,
                                                        View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds a different view type, naming the field in
    // the message. item_directory_list must therefore contain all seven ids with these types.
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWv'", WebView.class);
    target.mTvDirTitle = Utils.findRequiredViewAsType(source, R.id.tv_directory_title, "field 'mTvDirTitle'", TextView.class);
    target.mTvOprLabel = Utils.findRequiredViewAsType(source, R.id.tv_opr_label, "field 'mTvOprLabel'", TextView.class);
    target.mIvOpr = Utils.findRequiredViewAsType(source, R.id.iv_opr, "field 'mIvOpr'", ImageView.class);
    target.mLlOprBar = Utils.findRequiredViewAsType(source, R.id.rl_opr_bar, "field 'mLlOprBar'", LinearLayout.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", ExpanContentLayout.class);
    target.mLlSetDirTitle = Utils.findRequiredViewAsType(source, R.id.ll_set_dir_title, "field 'mLlSetDirTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetDirectoryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above rather
    // than running again.
    this.target = null;

    target.mWv = null;
    target.mTvDirTitle = null;
    target.mTvOprLabel = null;
    target.mIvOpr = null;
    target.mLlOprBar = null;
    target.mRlContainer = null;
    target.mLlSetDirTitle = null;
  }
}
