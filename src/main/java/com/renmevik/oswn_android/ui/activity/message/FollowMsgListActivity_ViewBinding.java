/*
 * Wires FollowMsgListActivity's back icon to its click method after the superclass binding has
 * bound the shared list views from the same source view. unbind may run only once: it detaches the
 * listener, drops its references and then lets the superclass clear its own bindings.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class FollowMsgListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private FollowMsgListActivity target;

  private View iconView;

  @UiThread
  public FollowMsgListActivity_ViewBinding(FollowMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowMsgListActivity_ViewBinding(final FollowMsgListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    iconView.setOnClickListener(null);
    iconView = null;

    super.unbind();
  }
}
