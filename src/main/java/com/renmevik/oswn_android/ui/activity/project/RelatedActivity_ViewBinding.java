/*
 * Binds RelatedActivity's right title text to a field and sends clicks on it and on the left icon
 * to the activity's click(View). unbind clears the field and both listeners, and throws if the
 * binding has already been cleared.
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

public class RelatedActivity_ViewBinding implements Unbinder {
  private RelatedActivity target;

  private View viewRightTitle;

  private View viewLeftIcon;

  @UiThread
  public RelatedActivity_ViewBinding(RelatedActivity target) {
    // Using the decor view as the search root requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelatedActivity_ViewBinding(final RelatedActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException with this description if tv_right_title is absent.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The left icon gets only a listener; it is kept here so unbind can remove it.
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
    RelatedActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvRightTitle = null;

    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
