/*
 * Fills the two view fields of an EventThumbListAdapter.ViewHolder by id from the row's root view.
 * unbind later sets them to null so the holder stops referencing those views.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.WrapContentGridView;

public class EventThumbListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventThumbListAdapter.ViewHolder target;

  @UiThread
  public EventThumbListAdapter$ViewHolder_ViewBinding(EventThumbListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated layout or has another
    // view type, so the layout must hold both views.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvName'", TextView.class);
    target.mGv = Utils.findRequiredViewAsType(source, R.id.mgl_category, "field 'mGv'", WrapContentGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventThumbListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mGv = null;
  }
}
