/*
 * Connects each of the twelve views in a to-do authorization row to the matching field of
 * MyAuthTodoListAdapter.ViewHolder, and detaches them again. The constructor looks up every view
 * by resource id inside the inflated row and keeps the holder in target. unbind sets target to
 * null and then sets every field to null. Each binding allows only one unbind, since a second call
 * finds target already null and throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

public class MyAuthTodoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAuthTodoListAdapter.ViewHolder target;

  @UiThread
  public MyAuthTodoListAdapter$ViewHolder_ViewBinding(MyAuthTodoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the quoted field when the id is absent
    // from the row or the view has another class, so a layout mismatch shows up when the holder is
    // created rather than at first use.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_apply_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'mTvContent'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mTvDisagree = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'mTvDisagree'", TextView.class);
    // mLineView and mLine are plain View fields, so they are looked up without a type check.
    target.mLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mLineView'");
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.view_need_gone, "field 'mLine'");
    target.mDisposeState = Utils.findRequiredViewAsType(source, R.id.tv_dispose_state, "field 'mDisposeState'", TextView.class);
    target.mDisposeTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_dispose_time_end, "field 'mDisposeTimeEnd'", TextView.class);
    target.mApplyPic = Utils.findRequiredViewAsType(source, R.id.iv_apply_pic, "field 'mApplyPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuthTodoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above turns any repeat call into an
    // IllegalStateException.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvAgree = null;
    target.mTvDisagree = null;
    target.mLineView = null;
    target.mTvResult = null;
    target.mLine = null;
    target.mDisposeState = null;
    target.mDisposeTimeEnd = null;
    target.mApplyPic = null;
  }
}
