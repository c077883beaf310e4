/*
 * Connects each ViewHolder field of a sign-up row to its view in the inflated item layout, so the
 * adapter can read and change the row without repeated lookups. The constructor fills the twelve
 * fields from source, and unbind sets them back to null. A binding can be used for one unbind
 * only. After that, the holder no longer points at the views.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventRaterSignUpListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventRaterSignUpListAdapter.ViewHolder target;

  @UiThread
  public EventRaterSignUpListAdapter$ViewHolder_ViewBinding(
      EventRaterSignUpListAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can later clear exactly the fields this constructor
    // filled.
    this.target = target;

    // Each lookup is required. A layout that lacks one of these ids, or has a view of another
    // class under it, fails here at bind time, before any field is used.
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_more_info, "field 'mTvMoreInfo'", TextView.class);
    target.mLlOperateBt = Utils.findRequiredViewAsType(source, R.id.ll_operate_bt, "field 'mLlOperateBt'", LinearLayout.class);
    target.mLlOperateTxt = Utils.findRequiredViewAsType(source, R.id.ll_operate_txt, "field 'mLlOperateTxt'", LinearLayout.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvInfoChange = Utils.findRequiredViewAsType(source, R.id.tv_info_change, "field 'mTvInfoChange'", TextView.class);
    target.mBtDisagree = Utils.findRequiredViewAsType(source, R.id.bt_disagree, "field 'mBtDisagree'", Button.class);
    target.mBtAgree = Utils.findRequiredViewAsType(source, R.id.bt_agree, "field 'mBtAgree'", Button.class);
    target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
    target.mIvSetTop = Utils.findRequiredViewAsType(source, R.id.iv_set_top, "field 'mIvSetTop'", ImageView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventRaterSignUpListAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails here rather
    // than clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer holds its views. Any later use of these fields
    // without a new binding gets null.
    target.mCivAvatar = null;
    target.mTvName = null;
    target.mTvMoreInfo = null;
    target.mLlOperateBt = null;
    target.mLlOperateTxt = null;
    target.mTvResult = null;
    target.mTvInfoChange = null;
    target.mBtDisagree = null;
    target.mBtAgree = null;
    target.mLlUserInfo = null;
    target.mIvSetTop = null;
    target.mLlBg = null;
  }
}
