/*
 * Binds EventCommonTagListActivity's list and title fields and sends back-icon and confirm taps
 * through debounced listeners to the activity's click method; unbind clears the fields and
 * listeners once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventCommonTagListActivity_ViewBinding implements Unbinder {
  private EventCommonTagListActivity target;

  private View viewIvLeftIcon;

  private View viewTvRightTitle;

  @UiThread
  public EventCommonTagListActivity_ViewBinding(EventCommonTagListActivity target) {
    // Uses the decor view as the lookup root, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventCommonTagListActivity_ViewBinding(final EventCommonTagListActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is absent or has another view type, failing at bind time.
    target.mLvSingleList = Utils.findRequiredViewAsType(source, R.id.lv_single_list, "field 'mLvSingleList'", ListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewTvRightTitle = view;
    // Debouncing ignores a repeat tap until the main thread re-enables clicks, so a fast double
    // tap on confirm does not run the result scan twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventCommonTagListActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvSingleList = null;
    target.mTvTitle = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
  }
}
