/*
 * Connects the fragment's empty-state image field to its view by id when created, and clears that
 * field in unbind, which throws if called twice.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventRaterListUnCreatorFragment_ViewBinding implements Unbinder {
  private EventRaterListUnCreatorFragment target;

  @UiThread
  public EventRaterListUnCreatorFragment_ViewBinding(EventRaterListUnCreatorFragment target,
      View source) {
    this.target = target;

    // Throws when the layout has no view with this id or it is not an ImageView.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.img_error_layout, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventRaterListUnCreatorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEmpty = null;
  }
}
