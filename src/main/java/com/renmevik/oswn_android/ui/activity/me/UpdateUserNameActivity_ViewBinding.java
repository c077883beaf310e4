/*
 * Binds UpdateUserNameActivity with ButterKnife. The content input goes into mEtContent and the
 * character-count label into mTvCurrentTextCount. The back icon and the right-hand title forward
 * taps to target.click(View). Nothing here links the two fields, so keeping the count in step with
 * the input is up to the activity. unbind() reverses the binding once.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UpdateUserNameActivity_ViewBinding implements Unbinder {
  private UpdateUserNameActivity target;

  private View leftIconView;

  private View rightTitleView;

  @UiThread
  public UpdateUserNameActivity_ViewBinding(UpdateUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserNameActivity_ViewBinding(final UpdateUserNameActivity target, View source) {
    this.target = target;

    View view;
    // Both fields are bound before any listener is attached, so they are set by the time any click
    // handler is in place.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.cet_content, "field 'mEtContent'", EditText.class);
    target.mTvCurrentTextCount = Utils.findRequiredViewAsType(source, R.id.tv_current_text_count, "field 'mTvCurrentTextCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The right title acts as a button; a tap on it takes the same click(v) path as the back icon.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    rightTitleView = view;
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
    UpdateUserNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvCurrentTextCount = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
