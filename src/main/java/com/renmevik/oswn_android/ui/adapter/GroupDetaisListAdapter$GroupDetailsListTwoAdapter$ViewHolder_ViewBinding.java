/*
 * Connects the participant name and time views of an inner list row to its ViewHolder fields by
 * id, and nulls those fields when unbound.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupDetaisListAdapter$GroupDetailsListTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupDetaisListAdapter.GroupDetailsListTwoAdapter.ViewHolder target;

  @UiThread
  public GroupDetaisListAdapter$GroupDetailsListTwoAdapter$ViewHolder_ViewBinding(
      GroupDetaisListAdapter.GroupDetailsListTwoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups need a TextView with that id in the row; a missing view fails and the error
    // names the quoted field.
    target.tv_group_details_name = Utils.findRequiredViewAsType(source, R.id.tv_group_details_name, "field 'tv_group_details_name'", TextView.class);
    target.tv_group_details_timenumber = Utils.findRequiredViewAsType(source, R.id.tv_group_details_timenumber, "field 'tv_group_details_timenumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetaisListAdapter.GroupDetailsListTwoAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_group_details_name = null;
    target.tv_group_details_timenumber = null;
  }
}
