/*
 * Finds the phone field, code field and three clickable views of a MailBindPhoneActivity under a
 * root view and stores the fields on the activity. Taps on all three clickable views go to the
 * activity's click(View), which receives the tapped view. Every lookup is required, so the layout
 * must be inflated and contain each id, or construction fails with an exception naming the field.
 * The clickable views are also kept here so that unbind can detach their listeners and null the
 * activity's fields in one pass.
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

public class MailBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any second unbind call fail.
   */
  private MailBindPhoneActivity target;

  private View viewBtDone;

  private View viewTvGetCode;

  private View viewIvLeftIcon;

  @UiThread
  public MailBindPhoneActivity_ViewBinding(MailBindPhoneActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailBindPhoneActivity_ViewBinding(final MailBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtphone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtphone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // This view is both a field and a click source, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'click'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_done, "method 'click'");
    viewBtDone = view;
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
    MailBindPhoneActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEtphone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewBtDone.setOnClickListener(null);
    viewBtDone = null;
  }
}
