/*
 * Finds the title text and the back icon of a MyFollowedPeopleActivity under a root view. It
 * stores the title on the activity and routes taps on the icon to the activity's no-argument
 * click(). unbind undoes both and may be called only once.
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

public class MyFollowedPeopleActivity_ViewBinding implements Unbinder {
  private MyFollowedPeopleActivity target;

  /**
   * Held only so that unbind can remove the listener it carries.
   */
  private View viewIvLeftIcon;

  @UiThread
  public MyFollowedPeopleActivity_ViewBinding(MyFollowedPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowedPeopleActivity_ViewBinding(final MyFollowedPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // click() is called without the tapped view; in this binding only the back icon triggers
        // it.
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowedPeopleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target before clearing fields makes a second unbind hit the exception instead.
    this.target = null;

    target.mTvTitle = null;

    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
