/*
 * Connects the option-editing screen's views to the fields of a PullDownMessageActivity and later
 * disconnects them. The three clickable views send taps through debounced listeners to the
 * activity's single click(View) method, and their raw View references are kept so that unbind can
 * clear the listeners.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.MonitorScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PullDownMessageActivity_ViewBinding implements Unbinder {
  private PullDownMessageActivity target;

  /**
   * Keeps the three click targets, including the back icon, which has no activity field, so that
   * unbind can remove their listeners.
   */
  private View viewLayAddOption;

  private View viewTvRightTitle;

  private View viewIvLeftIcon;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public PullDownMessageActivity_ViewBinding(PullDownMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PullDownMessageActivity_ViewBinding(final PullDownMessageActivity target, View source) {
    this.target = target;

    target.mEdPullDownTitle = Utils.findRequiredViewAsType(source, R.id.et_pull_down_title, "field 'mEdPullDownTitle'", EditText.class);
    target.mEtPullDownHint = Utils.findRequiredViewAsType(source, R.id.et_pull_down_hint, "field 'mEtPullDownHint'", EditText.class);
    target.mLayAddMessage = Utils.findRequiredViewAsType(source, R.id.lay_add_message, "field 'mLayAddMessage'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lay_add_option, "field 'mLayAddOption' and method 'click'");
    target.mLayAddOption = Utils.castView(view, R.id.lay_add_option, "field 'mLayAddOption'", LinearLayout.class);
    viewLayAddOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'click'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSvPullDown = Utils.findRequiredViewAsType(source, R.id.sv_pull_down, "field 'mSvPullDown'", MonitorScrollView.class);
    // The back icon is bound only as a click target; click(View) finishes the activity when its id
    // arrives.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null; the fields are
   * cleared before the listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    PullDownMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdPullDownTitle = null;
    target.mEtPullDownHint = null;
    target.mLayAddMessage = null;
    target.mLayAddOption = null;
    target.mTvRightTitle = null;
    target.mSvPullDown = null;

    viewLayAddOption.setOnClickListener(null);
    viewLayAddOption = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
  }
}
