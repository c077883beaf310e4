/*
 * Binds ShowLoginPhoneActivity with ButterKnife. The number label goes into mTvShowNum and the
 * modify control into mStModify. Both the modify control and the back icon forward taps to
 * target.click(View). unbind() clears the fields and listeners, and it may run only once.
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

public class ShowLoginPhoneActivity_ViewBinding implements Unbinder {
  private ShowLoginPhoneActivity target;

  /**
   * This is the same view object as target.mStModify. It is kept here so unbind() can still detach
   * its listener after the activity's field is nulled.
   */
  private View modifyView;

  private View leftIconView;

  @UiThread
  public ShowLoginPhoneActivity_ViewBinding(ShowLoginPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLoginPhoneActivity_ViewBinding(final ShowLoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvShowNum = Utils.findRequiredViewAsType(source, R.id.tv_show_num, "field 'mTvShowNum'", TextView.class);
    // Looked up once as a plain View, then castView checks that it is a StatueTextView before
    // storing it. A mismatch throws IllegalStateException naming mStModify.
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
    ShowLoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the listeners are removed, which works because modifyView keeps
    // its own reference.
    target.mTvShowNum = null;
    target.mStModify = null;

    modifyView.setOnClickListener(null);
    modifyView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
