/*
 * Binds NormalAddSectionEditorSecretedActivity's views from a root view and sends their clicks to
 * its click(View), and unbind reverses this. The constructor looks up tv_submit, ll_title_bar,
 * tv_change_edit_type and iv_finish. It stores tv_submit in mTvRightTitle, ll_title_bar in
 * mLlTitleBar and tv_change_edit_type in mChangeEditType, and gives the three button views
 * debouncing listeners. Those views are kept so unbind can detach them.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class NormalAddSectionEditorSecretedActivity_ViewBinding implements Unbinder {
  private NormalAddSectionEditorSecretedActivity activity;

  private View submitView;

  private View changeEditTypeView;

  private View finishView;

  @UiThread
  public NormalAddSectionEditorSecretedActivity_ViewBinding(
      NormalAddSectionEditorSecretedActivity target) {
    // With only an activity given, its window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalAddSectionEditorSecretedActivity_ViewBinding(
      final NormalAddSectionEditorSecretedActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_submit, "field 'mTvRightTitle'", TextView.class);
    this.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
    // Unlike the plain editor's binding, the change-type button is also stored in the
    // mChangeEditType field as well as getting a click listener.
    view = Utils.findRequiredView(source, R.id.tv_change_edit_type, "field 'mChangeEditType' and method 'click'");
    target.mChangeEditType = Utils.castView(view, R.id.tv_change_edit_type, "field 'mChangeEditType'", TextView.class);
    this.changeEditTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'click'");
    this.finishView = view;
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
    NormalAddSectionEditorSecretedActivity target = this.activity;
    // activity is nulled right after this check, so calling unbind twice throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Clears the three bound fields and detaches each button's listener so no view keeps a
    // reference to the activity.
    target.mTvRightTitle = null;
    target.mLlTitleBar = null;
    target.mChangeEditType = null;

    this.submitView.setOnClickListener(null);
    this.submitView = null;
    this.changeEditTypeView.setOnClickListener(null);
    this.changeEditTypeView = null;
    this.finishView.setOnClickListener(null);
    this.finishView = null;
  }
}
