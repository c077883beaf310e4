/*
 * Looks up the search box of GroupActorUserListAdapter.HeaderNoticeViewHolder inside its row view
 * and stores it in the holder's field. unbind clears that field and the stored holder, and throws
 * if it is called twice.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupActorUserListAdapter$HeaderNoticeViewHolder_ViewBinding implements Unbinder {
  private GroupActorUserListAdapter.HeaderNoticeViewHolder target;

  @UiThread
  public GroupActorUserListAdapter$HeaderNoticeViewHolder_ViewBinding(
      GroupActorUserListAdapter.HeaderNoticeViewHolder target, View source) {
    this.target = target;

    // Throws if et_search is absent from the row or is not an EditText.
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEdSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActorUserListAdapter.HeaderNoticeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail with the already-cleared error.
    this.target = null;

    target.mEdSearch = null;
  }
}
