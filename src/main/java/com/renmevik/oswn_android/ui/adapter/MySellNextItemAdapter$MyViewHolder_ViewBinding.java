/*
 * Connects the avatar, name, join time and phone views of a MySellNextItemAdapter row to its
 * holder's fields, and clears them again on unbind.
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

public class MySellNextItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MySellNextItemAdapter.MyViewHolder target;

  @UiThread
  public MySellNextItemAdapter$MyViewHolder_ViewBinding(MySellNextItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Construction fails with an exception if any of these four ids is missing from the layout or
    // belongs to a view of another type.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mUserHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'mAddTime'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySellNextItemAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because the target reference is released before the view fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mName = null;
    target.mAddTime = null;
    target.mPhone = null;
  }
}
