/*
 * Binds the toggle view of SetDirectoryListAdapter.HeaderViewHolder by id when the holder is
 * built, and unbind sets it back to null so the holder no longer references the view.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

public class SetDirectoryListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SetDirectoryListAdapter.HeaderViewHolder target;

  @UiThread
  public SetDirectoryListAdapter$HeaderViewHolder_ViewBinding(
      SetDirectoryListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if tb_set_directory is absent or is not a ToggleButton, and
    // names the field in the message.
    target.mTbSetDir = Utils.findRequiredViewAsType(source, R.id.tb_set_directory, "field 'mTbSetDir'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetDirectoryListAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbSetDir = null;
  }
}
