/*
 * Binds UnBindEmailActivity with ButterKnife, using the same ids and fields as the login-phone
 * screen. tv_show_num goes into mTvShowNum and st_modify into mStModify, and taps on st_modify and
 * the back icon go to target.click(View). unbind() undoes this once and throws if called again.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UnBindEmailActivity_ViewBinding implements Unbinder {
  private UnBindEmailActivity target;

  private View modifyView;

  private View leftIconView;

  /**
   * Searching from the decor view means this constructor works only after the activity's content
   * view is set.
   */
  @UiThread
  public UnBindEmailActivity_ViewBinding(UnBindEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindEmailActivity_ViewBinding(final UnBindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvShowNum = Utils.findRequiredViewAsType(source, R.id.tv_show_num, "field 'mTvShowNum'", TextView.class);
    // The description string names both the field and the method, so the exception for a missing
    // view says which binding failed.
    view = Utils.findRequiredView(source, R.id.st_modify, "field 'mStModify' and method 'click'");
    target.mStModify = Utils.castView(view, R.id.st_modify, "field 'mStModify'", StatueTextView.class);
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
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
    UnBindEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShowNum = null;
    target.mStModify = null;

    // The listener captures the activity, so removing it keeps the activity from staying reachable
    // through the view.
    modifyView.setOnClickListener(null);
    modifyView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
