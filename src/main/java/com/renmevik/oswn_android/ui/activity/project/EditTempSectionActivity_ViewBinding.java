/*
 * Links the activity's views to its code: the right title view is stored in mTvRightTitle, and
 * clicks on that view and the left icon both go to the activity's click method through debouncing
 * listeners. The binding keeps the target and both views so that unbind can detach the listeners
 * and clear the field.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EditTempSectionActivity_ViewBinding implements Unbinder {
  private EditTempSectionActivity target;

  private View view2131298780;

  private View view2131297118;

  @UiThread
  public EditTempSectionActivity_ViewBinding(EditTempSectionActivity target) {
    // Uses the window's decor view as the root, so both ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTempSectionActivity_ViewBinding(final EditTempSectionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view2131298780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    view2131297118 = view;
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
    EditTempSectionActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRightTitle = null;

    view2131298780.setOnClickListener(null);
    view2131298780 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
  }
}
