/*
 * Finds each view of a schedule row by resource id in the source view and assigns it to the
 * matching field of MyHandledListeAdapter.ViewHolder. unbind releases those references and nulls
 * target, so a second unbind throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyHandledListeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyHandledListeAdapter.ViewHolder target;

  @UiThread
  public MyHandledListeAdapter$ViewHolder_ViewBinding(MyHandledListeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class fails with an error
    // naming the quoted field.
    target.mTvSelfStatue = Utils.findRequiredViewAsType(source, R.id.tv_self_statue, "field 'mTvSelfStatue'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'mTvContent'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_apply_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvTime'", TextView.class);
    target.mTvAgreeResult = Utils.findRequiredViewAsType(source, R.id.tv_agree_result, "field 'mTvAgreeResult'", TextView.class);
    target.mTvDisAgreeResult = Utils.findRequiredViewAsType(source, R.id.tv_disagree_result, "field 'mTvDisAgreeResult'", TextView.class);
    target.mLlOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'mLlOperate'", LinearLayout.class);
    // mLine is a plain View, so this lookup checks only that the id exists and does no type check.
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHandledListeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so the check above rejects any later call
    // even though the holder itself still exists.
    this.target = null;

    target.mTvSelfStatue = null;
    target.mTvContent = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvAgreeResult = null;
    target.mTvDisAgreeResult = null;
    target.mLlOperate = null;
    target.mLine = null;
  }
}
