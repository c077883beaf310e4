/*
 * Resolves the logo image, unbind button and name text of a MyAuthDetailAdapter.ViewHolder from a
 * row view by id, and unbind() clears those three fields again. The row layout must contain all
 * three ids or construction fails.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ImageView.RoundImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyAuthDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAuthDetailAdapter.ViewHolder target;

  @UiThread
  public MyAuthDetailAdapter$ViewHolder_ViewBinding(MyAuthDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field \'mImgLeft\'", RoundImageView.class);
    target.mTvUnbindAuth = Utils.findRequiredViewAsType(source, R.id.tv_unbind_auth, "field \'mTvUnbindAuth\'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'mTvName\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuthDetailAdapter.ViewHolder target = this.target;
    // A null target means the binding was already released; a second unbind() throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLeft = null;
    target.mTvUnbindAuth = null;
    target.mTvName = null;
  }
}
