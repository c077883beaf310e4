/*
 * Binds the eight text views of a group-list row onto an ActivityGroupListAdapter.MyViewHolder,
 * and clears them again. The constructor looks up each view by its id in the row layout and stores
 * it in the holder's matching field. unbind() nulls those fields and can run only once per
 * binding.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class ActivityGroupListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind(), and that null marks the binding as
   * cleared.
   */
  private ActivityGroupListAdapter.MyViewHolder target;

  @UiThread
  public ActivityGroupListAdapter$MyViewHolder_ViewBinding(ActivityGroupListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view is not a TextView, so a layout change fails at bind time rather than later.
    target.tv_group_title = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tv_group_title'", TextView.class);
    target.tv_group_number = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tv_group_number'", TextView.class);
    target.tv_group_date = Utils.findRequiredViewAsType(source, R.id.tv_group_date, "field 'tv_group_date'", TextView.class);
    target.tv_group_status = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tv_group_status'", TextView.class);
    target.tv_group_price = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tv_group_price'", TextView.class);
    target.tv_group_edit = Utils.findRequiredViewAsType(source, R.id.tv_group_edit, "field 'tv_group_edit'", TextView.class);
    target.tv_group_stopanddelette = Utils.findRequiredViewAsType(source, R.id.tv_group_stopanddelette, "field 'tv_group_stopanddelette'", TextView.class);
    target.tv_group_detail = Utils.findRequiredViewAsType(source, R.id.tv_group_detail, "field 'tv_group_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGroupListAdapter.MyViewHolder target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a failure below leaves this binding
    // marked as cleared.
    this.target = null;

    target.tv_group_title = null;
    target.tv_group_number = null;
    target.tv_group_date = null;
    target.tv_group_status = null;
    target.tv_group_price = null;
    target.tv_group_edit = null;
    target.tv_group_stopanddelette = null;
    target.tv_group_detail = null;
  }
}
