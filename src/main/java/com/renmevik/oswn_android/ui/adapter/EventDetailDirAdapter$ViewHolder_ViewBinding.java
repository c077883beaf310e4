/*
 * Binds the single title view of an event-detail directory row into the ViewHolder by id, and
 * clears it on unbind, which throws once the binding has been cleared.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class EventDetailDirAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventDetailDirAdapter.ViewHolder target;

  @UiThread
  public EventDetailDirAdapter$ViewHolder_ViewBinding(EventDetailDirAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming mTvDirTitle, if the layout lacks tv_dir_title or that view is not
    // a TextView.
    target.mTvDirTitle = Utils.findRequiredViewAsType(source, R.id.tv_dir_title, "field 'mTvDirTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailDirAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDirTitle = null;
  }
}
