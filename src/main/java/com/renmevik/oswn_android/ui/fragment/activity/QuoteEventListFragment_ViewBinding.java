/*
 * Connects the two buttons of QuoteEventListFragment to its fields and its onClick method, and
 * undoes both on unbind. The constructor looks each view up by id in the source view. It fails if
 * a view is missing or is not a Button. It keeps the views so unbind can remove their listeners.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class QuoteEventListFragment_ViewBinding implements Unbinder {
  private QuoteEventListFragment target;

  /**
   * Kept only so unbind can clear the listener set on this view; the next field serves the same
   * purpose for the second button.
   */
  private View viewAdminEvent;

  private View viewActorEvent;

  /**
   * Each button gets a DebouncingOnClickListener that forwards the clicked view to target.onClick,
   * so rapid repeat taps are collapsed into one.
   */
  @UiThread
  public QuoteEventListFragment_ViewBinding(final QuoteEventListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.but_home_admin, "field 'mAdminEvent' and method 'onClick'");
    target.mAdminEvent = Utils.castView(view, R.id.but_home_admin, "field 'mAdminEvent'", Button.class);
    viewAdminEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_home_actor, "field 'mActorEvent' and method 'onClick'");
    target.mActorEvent = Utils.castView(view, R.id.but_home_actor, "field 'mActorEvent'", Button.class);
    viewActorEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works once: a second call finds target null and throws. It clears the fragment fields and the
   * click listeners, so neither view keeps a reference back to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuoteEventListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdminEvent = null;
    target.mActorEvent = null;

    viewAdminEvent.setOnClickListener(null);
    viewAdminEvent = null;
    viewActorEvent.setOnClickListener(null);
    viewActorEvent = null;
  }
}
