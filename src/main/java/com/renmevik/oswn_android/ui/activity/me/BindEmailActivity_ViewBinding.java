/*
 * Binds a BindEmailActivity to its layout. The EditText goes into mEtEmail, and the back icon and
 * the done button both get debounced listeners that call the activity's click(View). unbind
 * reverses this once: it nulls the field, detaches both listeners, and throws on any later call.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  /**
   * These views are held only so unbind can remove their listeners; the activity keeps no field
   * for them.
   */
  private View viewLeftIcon;
  private View viewDone;

  @UiThread
  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // The search root is the decor view, so call this only after the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    // This throws IllegalStateException if et_email is missing or is not an EditText.
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    // Both clickable views share one click method, so the activity has to branch on the view id.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_done, "method 'click'");
    viewDone = view;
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
    BindEmailActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;

    // Detaching the listeners drops the reference to the activity that each of them captured.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
