/*
 * Binds a HeaderHolder's two count text views to views found under a source view, and clears them
 * again on unbind. The target is kept from construction until the first unbind, and a second
 * unbind throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventDocListAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private EventDocListAdapter.HeaderHolder target;

  @UiThread
  public EventDocListAdapter$HeaderHolder_ViewBinding(EventDocListAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // A lookup throws if the id is missing under source or the view is not a TextView. The quoted
    // field name is used in that error message.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvCount'", TextView.class);
    target.mTvPassCount = Utils.findRequiredViewAsType(source, R.id.tv_pass_count, "field 'mTvPassCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDocListAdapter.HeaderHolder target = this.target;
    // Because target was nulled on the first call, this check turns a repeated unbind into an
    // IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCount = null;
    target.mTvPassCount = null;
  }
}
