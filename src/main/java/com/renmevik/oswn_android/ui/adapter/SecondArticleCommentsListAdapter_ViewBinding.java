/*
 * Connects two views found by id in source to the adapter's seeMoreComments through ButterKnife's
 * debouncing click listener. The views are kept so unbind can remove the listeners later. Both ids
 * must exist in source, or the constructor fails. After unbind the target and both views are null,
 * and a second unbind throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class SecondArticleCommentsListAdapter_ViewBinding implements Unbinder {
  private SecondArticleCommentsListAdapter target;

  private View seeMoreView;

  private View secondCommentsView;

  @UiThread
  public SecondArticleCommentsListAdapter_ViewBinding(final SecondArticleCommentsListAdapter target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_see_more_comments, "method 'seeMoreComments'");
    seeMoreView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap calls seeMoreComments once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeMoreComments(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_comments, "method 'seeMoreComments'");
    secondCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeMoreComments(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' reference to the adapter held by these
    // views.
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
    secondCommentsView.setOnClickListener(null);
    secondCommentsView = null;
  }
}
