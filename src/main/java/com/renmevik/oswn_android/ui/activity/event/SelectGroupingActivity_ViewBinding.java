/*
 * Looks up the views SelectGroupingActivity uses, stores its RecyclerView in mRvRank, and sends
 * taps on the back icon and the right title to its click method; unbind undoes all of this.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class SelectGroupingActivity_ViewBinding implements Unbinder {
  private SelectGroupingActivity target;

  private View leftIconView;

  private View rightTitleView;

  @UiThread
  public SelectGroupingActivity_ViewBinding(SelectGroupingActivity target) {
    // Binds against the activity's whole window, so the ids must be present in its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGroupingActivity_ViewBinding(final SelectGroupingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, using the given description, if the id is missing from the
    // layout, instead of leaving a null field.
    target.mRvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRvRank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    // The debouncing listener drops taps that arrive before an earlier tap has been handled, so a
    // quick burst runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    rightTitleView = view;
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
    SelectGroupingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRank = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
