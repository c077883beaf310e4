/*
 * Binds a BindingEmailActivity to its layout. It stores the ToggleButton in mTbSwitch and attaches
 * debounced listeners to the back icon, the right title and the rl_to_bind_email row, all of which
 * call the activity's click(View). unbind clears the field and all three listeners, and refuses to
 * run a second time.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BindingEmailActivity_ViewBinding implements Unbinder {
  private BindingEmailActivity target;

  /**
   * None of these three views is stored on the activity; they are held here only for listener
   * removal in unbind.
   */
  private View viewLeftIcon;
  private View viewRightTitle;
  private View viewToBindEmail;

  @UiThread
  public BindingEmailActivity_ViewBinding(BindingEmailActivity target) {
    // The lookups search from the decor view, so this must follow the activity's setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingEmailActivity_ViewBinding(final BindingEmailActivity target, View source) {
    this.target = target;

    View view;
    // The view at tb_switch must be the app's ToggleButton widget, or this throws
    // IllegalStateException naming mTbSwitch.
    target.mTbSwitch = Utils.findRequiredViewAsType(source, R.id.tb_switch, "field 'mTbSwitch'", ToggleButton.class);
    // All three click sources forward to the same click method, which must switch on the view id.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This row is a click source only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.rl_to_bind_email, "method 'click'");
    viewToBindEmail = view;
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
    // A local copy keeps the activity usable for cleanup while the nulled field turns any repeat
    // unbind into an exception.
    BindingEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbSwitch = null;

    // Detaching the listeners frees the activity reference each of them captured.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewToBindEmail.setOnClickListener(null);
    viewToBindEmail = null;
  }
}
