/*
 * Binds CreateProjEditorActivity's save-title TextView and sends taps on both the right title and
 * the left icon to its click method; unbind releases these again. A single lookup of the right
 * title serves both the field and its listener.
 */
package com.renmevik.oswn_android.ui.activity.editor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CreateProjEditorActivity_ViewBinding implements Unbinder {
  private CreateProjEditorActivity target;

  private View rightTitleView;

  private View leftIconView;

  @UiThread
  public CreateProjEditorActivity_ViewBinding(CreateProjEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProjEditorActivity_ViewBinding(final CreateProjEditorActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    // castView fails with the quoted description if the view found is not a TextView.
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    rightTitleView = view;
    // Debouncing ignores further taps until the first has been handled, so click does not run
    // twice for a quick double tap.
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
    CreateProjEditorActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRightTitle = null;

    // Removing the listeners keeps taps on views that outlive the binding from reaching the
    // activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
