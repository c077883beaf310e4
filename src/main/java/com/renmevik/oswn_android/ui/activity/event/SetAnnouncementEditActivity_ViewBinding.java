/*
 * Butter Knife binding for SetAnnouncementEditActivity: the constructor finds the right title view
 * and the left icon under a root view, stores the title view in the activity's mTvRightTitle
 * field, and routes clicks on both views to the activity's click method through debounced
 * listeners. unbind undoes this once: it clears the field and detaches both listeners, and a
 * second call throws.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SetAnnouncementEditActivity_ViewBinding implements Unbinder {
  private SetAnnouncementEditActivity target;

  private View viewIvLeftIcon;

  private View viewTvRightTitle;

  @UiThread
  public SetAnnouncementEditActivity_ViewBinding(SetAnnouncementEditActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set;
    // findRequiredView throws if either id is missing from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAnnouncementEditActivity_ViewBinding(final SetAnnouncementEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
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
    SetAnnouncementEditActivity target = this.target;
    // A null target marks a completed unbind, so a repeated call fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRightTitle = null;

    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
