/*
 * Connects an outer group row's participant count text, status text and nested RecyclerView to the
 * MyViewHolder fields by id, and clears them on unbind.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupDetaisListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GroupDetaisListAdapter.MyViewHolder target;

  @UiThread
  public GroupDetaisListAdapter$MyViewHolder_ViewBinding(
      GroupDetaisListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_group_details_number = Utils.findRequiredViewAsType(source, R.id.tv_group_details_number, "field 'tv_group_details_number'", TextView.class);
    target.tv_group_details_status = Utils.findRequiredViewAsType(source, R.id.tv_group_details_status, "field 'tv_group_details_status'", TextView.class);
    // The row layout must contain a RecyclerView under this id, because bindItem puts the inner
    // participant list into it.
    target.rv_group_details_layout = Utils.findRequiredViewAsType(source, R.id.rv_group_details_layout, "field 'rv_group_details_layout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetaisListAdapter.MyViewHolder target = this.target;
    // Unbinding is allowed once; after that the cleared target makes any further call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_group_details_number = null;
    target.tv_group_details_status = null;
    target.rv_group_details_layout = null;
  }
}
