/*
 * Binds the search header's EditText from the inflated header view into
 * HeaderViewHolder.mEdSearch, and unbind() releases it later. The constructor needs a view that
 * contains R.id.et_search as an EditText, because findRequiredViewAsType throws otherwise.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupNoticeSelectUserListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private GroupNoticeSelectUserListAdapter.HeaderViewHolder target;

  @UiThread
  public GroupNoticeSelectUserListAdapter$HeaderViewHolder_ViewBinding(GroupNoticeSelectUserListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEdSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeSelectUserListAdapter.HeaderViewHolder target = this.target;
    // A second unbind() throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSearch = null;
  }
}
