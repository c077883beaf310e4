/*
 * Fills the RecyclerView and EmptyLayout fields of GroupChildTitleDirFragment from its inflated
 * layout and clears them again in unbind(); neither view gets a listener.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GroupChildTitleDirFragment_ViewBinding implements Unbinder {
  private GroupChildTitleDirFragment target;

  @UiThread
  public GroupChildTitleDirFragment_ViewBinding(GroupChildTitleDirFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.el_empty, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChildTitleDirFragment target = this.target;
    // The first call cleared target before nulling the fields, so a second unbind() finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
