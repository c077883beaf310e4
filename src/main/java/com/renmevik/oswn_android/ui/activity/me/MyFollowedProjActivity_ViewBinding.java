/*
 * Binds the title text view and back icon of a MyFollowedProjActivity from a root view. The title
 * is stored on the activity, and a tap on the icon calls the activity's click() with no arguments.
 * unbind drops both references again.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyFollowedProjActivity_ViewBinding implements Unbinder {
  private MyFollowedProjActivity target;

  private View viewIvLeftIcon;

  @UiThread
  public MyFollowedProjActivity_ViewBinding(MyFollowedProjActivity target) {
    // With no root given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowedProjActivity_ViewBinding(final MyFollowedProjActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    // Repeat clicks that arrive before the current one has been handled are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowedProjActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's reference to the title view after unbinding.
    target.mTvTitle = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
