/*
 * Looks up the header row's two count TextViews in the inflated source view and stores them in the
 * given HeaderHolder's fields. unbind then clears those fields, and it may succeed only once for
 * each binding.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventRaterSignUpListAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private EventRaterSignUpListAdapter.HeaderHolder target;

  @UiThread
  public EventRaterSignUpListAdapter$HeaderHolder_ViewBinding(
      EventRaterSignUpListAdapter.HeaderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or names a view
    // that is not a TextView. The quoted field name is only there to make that failure message
    // readable.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvCount'", TextView.class);
    target.mTvPassCount = Utils.findRequiredViewAsType(source, R.id.tv_pass_count, "field 'mTvPassCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventRaterSignUpListAdapter.HeaderHolder target = this.target;
    // unbind nulls the target on its first run, so any second call lands here and throws instead
    // of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCount = null;
    target.mTvPassCount = null;
  }
}
