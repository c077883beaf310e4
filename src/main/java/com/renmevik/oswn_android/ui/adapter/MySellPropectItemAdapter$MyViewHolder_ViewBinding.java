/*
 * Connects the avatar, name and end-time views of a MySellPropectItemAdapter row to its holder,
 * and clears them again on unbind.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class MySellPropectItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MySellPropectItemAdapter.MyViewHolder target;

  @UiThread
  public MySellPropectItemAdapter$MyViewHolder_ViewBinding(MySellPropectItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The avatar is looked up by im_user_head, a different id from the other adapters' rows. Any
    // missing or wrongly typed view throws here.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.im_user_head, "field 'mUserHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySellPropectItemAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mName = null;
    target.mEndTime = null;
  }
}
