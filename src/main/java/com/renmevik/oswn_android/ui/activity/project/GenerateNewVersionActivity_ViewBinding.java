/*
 * Binds GenerateNewVersionActivity's list, three action texts and title bar to its fields. Clicks
 * on those texts and on the left icon go to its click(View) method. Each clickable view is also
 * kept here so unbind can later clear its listener, and unbind resets the activity's fields to
 * null. Binding runs on the UI thread against an already inflated layout, and unbinding can happen
 * only once.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GenerateNewVersionActivity_ViewBinding implements Unbinder {
  private GenerateNewVersionActivity target;

  private View viewPreview;

  private View viewLeftIcon;

  private View viewNext;

  private View viewSubmit;

  @UiThread
  public GenerateNewVersionActivity_ViewBinding(
      GenerateNewVersionActivity target) {
    // Searching from the decor view needs the content view to be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateNewVersionActivity_ViewBinding(
      final GenerateNewVersionActivity target, View source) {
    this.target = target;

    View view;
    // The RecyclerView and the title bar are only stored; neither gets a listener.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    // Fails with an IllegalStateException quoting this description if tv_preview is missing, and
    // castView fails if that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'mTvPreview' and method 'click'");
    target.mTvPreview = Utils.castView(view, R.id.tv_preview, "field 'mTvPreview'", TextView.class);
    viewPreview = view;
    // Debounced: a second click that arrives before the pending one is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'click'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'click'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The title bar field is filled from the ll_multiply id, so the layout must give that id to a
    // LinearLayout.
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_multiply, "field 'mLlTitleBar'", LinearLayout.class);

    // The left icon has a handler but no activity field, so only this class keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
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
    GenerateNewVersionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvContent = null;
    target.mTvPreview = null;
    target.mTvNext = null;
    target.mTvSubmit = null;
    target.mLlTitleBar = null;

    // Four listeners are cleared here, one for each clickable view bound in the constructor.
    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
