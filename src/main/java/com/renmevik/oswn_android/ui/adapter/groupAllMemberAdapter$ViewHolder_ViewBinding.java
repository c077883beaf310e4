/*
 * Binds the five views of a group member row into a groupAllMemberAdapter.ViewHolder and clears
 * them again. The constructor finds each id in source and casts it to the field's type;
 * findRequiredViewAsType throws, naming the field in its message, when a view is missing or has
 * the wrong type. unbind sets each field to null and drops the target, so the bindings can be
 * cleared only once.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class groupAllMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private groupAllMemberAdapter.ViewHolder target;

  @UiThread
  public groupAllMemberAdapter$ViewHolder_ViewBinding(groupAllMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCivIcon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mCbCheck'", ImageView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mAdminTip = Utils.findRequiredViewAsType(source, R.id.tv_item_admin_tip, "field 'mAdminTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    groupAllMemberAdapter.ViewHolder target = this.target;
    // target is set to null below, so a second unbind finds null here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivIcon = null;
    target.mTvName = null;
    target.mCbCheck = null;
    target.mTvIntro = null;
    target.mAdminTip = null;
  }
}
