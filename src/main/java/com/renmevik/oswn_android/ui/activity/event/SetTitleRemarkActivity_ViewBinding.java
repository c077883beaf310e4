/*
 * Connects SetTitleRemarkActivity to its views. The constructor looks up the remark field and the
 * two title-bar views in a source view and routes their clicks to target.click. unbind undoes both
 * steps. Each lookup is required, so binding fails when an id is missing from the layout, and it
 * must run after the content view is set.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class SetTitleRemarkActivity_ViewBinding implements Unbinder {
  private SetTitleRemarkActivity target;

  private View viewLeftIcon;

  private View viewRightTitle;

  @UiThread
  public SetTitleRemarkActivity_ViewBinding(SetTitleRemarkActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout, title bar
    // included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTitleRemarkActivity_ViewBinding(final SetTitleRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewRightTitle = view;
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
    SetTitleRemarkActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;

    // Removing each listener releases the anonymous listener, which holds a reference to the
    // target.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
