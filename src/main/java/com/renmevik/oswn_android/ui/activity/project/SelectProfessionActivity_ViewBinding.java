/*
 * Binds SelectProfessionActivity's view fields and click handlers, and releases them on unbind.
 * The constructor looks up the RecyclerView and the right title by id, failing if either is
 * absent. It wires the right title and the left icon to target.click through debouncing listeners.
 * unbind clears the fields and both listeners, and throws if it is called a second time.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectProfessionActivity_ViewBinding implements Unbinder {
  private SelectProfessionActivity target;

  private View rightTitleView;

  private View leftIconView;

  @UiThread
  public SelectProfessionActivity_ViewBinding(SelectProfessionActivity target) {
    // With only the activity given, its window's decor view is the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProfessionActivity_ViewBinding(final SelectProfessionActivity target, View source) {
    this.target = target;

    View view;
    target.mRvProfessionType = Utils.findRequiredViewAsType(source, R.id.rv_profession_type, "field 'mRvProfessionType'", RecyclerView.class);
    // The right title view serves as both the bound field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so the selection cannot be returned twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProfessionActivity target = this.target;
    // target is nulled below, so a second unbind fails here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProfessionType = null;
    target.mTvRightTitle = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
