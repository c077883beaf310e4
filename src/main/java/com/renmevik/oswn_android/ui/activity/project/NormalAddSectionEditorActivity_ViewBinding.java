/*
 * Binds NormalAddSectionEditorActivity's views from a root view and routes their clicks to the
 * activity's click(View), and unbind undoes this. The constructor looks up tv_submit,
 * ll_title_bar, iv_finish and tv_change_edit_type, stores the first two into mTvRightTitle and
 * mLlTitleBar, and gives the three button views debouncing listeners. Those button views are kept
 * so unbind can detach their listeners.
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

public class NormalAddSectionEditorActivity_ViewBinding implements Unbinder {
  private NormalAddSectionEditorActivity activity;

  private View submitView;

  private View finishView;

  private View changeEditTypeView;

  @UiThread
  public NormalAddSectionEditorActivity_ViewBinding(NormalAddSectionEditorActivity target) {
    // With only an activity given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalAddSectionEditorActivity_ViewBinding(final NormalAddSectionEditorActivity target,
      View source) {
    this.activity = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_submit, "field 'mTvRightTitle'", TextView.class);
    this.submitView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'click'");
    this.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_edit_type, "method 'click'");
    this.changeEditTypeView = view;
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
    NormalAddSectionEditorActivity target = this.activity;
    // activity is cleared just below, so a second unbind reaches this check and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Fields are nulled and listeners removed so the views no longer hold the activity.
    target.mTvRightTitle = null;
    target.mLlTitleBar = null;

    this.submitView.setOnClickListener(null);
    this.submitView = null;
    this.finishView.setOnClickListener(null);
    this.finishView = null;
    this.changeEditTypeView.setOnClickListener(null);
    this.changeEditTypeView = null;
  }
}
