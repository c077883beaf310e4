/*
 * Binds ShowEmailToSendEmailActivity with ButterKnife. The email label goes into mEtEmail as a
 * TextView, and the back icon and done button forward taps to target.click(View). unbind() clears
 * the field and both listeners, and it may run only once.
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

public class ShowEmailToSendEmailActivity_ViewBinding implements Unbinder {
  private ShowEmailToSendEmailActivity target;

  private View leftIconView;

  private View doneView;

  @UiThread
  public ShowEmailToSendEmailActivity_ViewBinding(ShowEmailToSendEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowEmailToSendEmailActivity_ViewBinding(final ShowEmailToSendEmailActivity target,
      View source) {
    this.target = target;

    View view;
    // This lookup is required and typed: a missing id or a view that is not a TextView throws
    // IllegalStateException.
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEtEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_done, "method 'click'");
    doneView = view;
    // The listener is debounced, so a quick second tap on done before the main thread's next pass
    // is ignored rather than calling click twice.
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
    // Clearing target before the rest makes the null check reject any later unbind().
    ShowEmailToSendEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
