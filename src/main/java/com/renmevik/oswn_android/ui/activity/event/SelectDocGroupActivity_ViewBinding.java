/*
 * Connects a SelectDocGroupActivity to its layout by finding its views and assigning four of them
 * to the activity's fields. It sends clicks on the submit button, the right title and the left
 * icon to the activity's clcik(View) method through DebouncingOnClickListener. unbind() sets those
 * fields to null, removes all three listeners and may run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectDocGroupActivity_ViewBinding implements Unbinder {
  private SelectDocGroupActivity target;

  /**
   * Kept apart from the activity's fields so unbind can remove each listener even after those
   * fields are set to null.
   */
  private View viewSubmitSignUpInfo;

  private View viewRightTitle;

  private View viewLeftIcon;

  /**
   * Looks views up from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public SelectDocGroupActivity_ViewBinding(SelectDocGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDocGroupActivity_ViewBinding(final SelectDocGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mLlGroupContent = Utils.findRequiredViewAsType(source, R.id.ll_group_content, "field 'mLlGroupContent'", LinearLayout.class);
    // Three views share clcik(v), so the activity must tell them apart by v's id.
    view = Utils.findRequiredView(source, R.id.bt_submit_signup_info, "field 'mBtSubmit' and method 'clcik'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit_signup_info, "field 'mBtSubmit'", Button.class);
    viewSubmitSignUpInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clcik(v);
      }
    });
    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout.
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.ll_bt_submit, "field 'mSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mRightTitle' and method 'clcik'");
    target.mRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mRightTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clcik(v);
      }
    });
    // The left icon gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'clcik'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clcik(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDocGroupActivity target = this.target;
    // A repeated unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlGroupContent = null;
    target.mBtSubmit = null;
    target.mSubmit = null;
    target.mRightTitle = null;

    // Each listener is removed and its reference dropped so no view keeps calling the activity.
    viewSubmitSignUpInfo.setOnClickListener(null);
    viewSubmitSignUpInfo = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
