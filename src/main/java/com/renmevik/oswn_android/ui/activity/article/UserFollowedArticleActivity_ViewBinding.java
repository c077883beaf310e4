/*
 * Binds only the back icon of the followed-columns activity, sending its clicks to the activity's
 * no-argument click(). The activity has no bound fields, so unbind just clears the target,
 * detaches the listener and drops the view.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class UserFollowedArticleActivity_ViewBinding implements Unbinder {
  private UserFollowedArticleActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View leftIconView;

  @UiThread
  public UserFollowedArticleActivity_ViewBinding(UserFollowedArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFollowedArticleActivity_ViewBinding(final UserFollowedArticleActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click() takes no argument, so the clicked view is dropped here.
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checks and clears the field directly, because there are no activity fields to null
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener breaks its captured reference to the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
