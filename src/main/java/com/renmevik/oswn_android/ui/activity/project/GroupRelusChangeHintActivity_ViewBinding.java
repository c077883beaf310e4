/*
 * Connects GroupRelusChangeHintActivity to its layout. The constructor assigns the hint text and
 * the change list from a source view and routes clicks on the cancel and next buttons to the
 * activity's onButClick. It keeps both buttons so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupRelusChangeHintActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private GroupRelusChangeHintActivity target;

  private View cancelButtonView;

  private View nextButtonView;

  @UiThread
  public GroupRelusChangeHintActivity_ViewBinding(GroupRelusChangeHintActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupRelusChangeHintActivity_ViewBinding(
      final GroupRelusChangeHintActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or the view has a different
    // type.
    target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_change_rules, "field 'mRecyclerView'", RecyclerView.class);
    // Both buttons share onButClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.but_cancel, "method 'onButClick'");
    cancelButtonView = view;
    // The debouncing listener forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_next, "method 'onButClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRelusChangeHintActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHint = null;
    target.mRecyclerView = null;

    // Listeners are removed before the button references are dropped, so neither button calls into
    // the activity after unbinding.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
