/*
 * Looks up the header container of GroupActorUserListAdapter.HeaderViewHolder inside its row view
 * and stores it in the holder. unbind releases that view and throws if it is called again.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupActorUserListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private GroupActorUserListAdapter.HeaderViewHolder target;

  @UiThread
  public GroupActorUserListAdapter$HeaderViewHolder_ViewBinding(
      GroupActorUserListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws if rl_item_header is missing or is not a RelativeLayout.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.rl_item_header, "field 'mHeader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActorUserListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind finds null and throws.
    this.target = null;

    target.mHeader = null;
  }
}
