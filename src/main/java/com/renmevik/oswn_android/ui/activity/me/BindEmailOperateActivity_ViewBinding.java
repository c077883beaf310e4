/*
 * Binds a BindEmailOperateActivity to its layout. Three EditTexts and one TextView go into the
 * activity's fields. Clicks on that TextView, the right title and the back icon go to the
 * activity's click(View) through debounced listeners. The views that carry listeners are stored
 * here so unbind can detach them; unbind is allowed once and throws after that.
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

public class BindEmailOperateActivity_ViewBinding implements Unbinder {
  private BindEmailOperateActivity target;

  /**
   * These views carry a listener and are remembered only so unbind can remove it.
   */
  private View viewGetCode;
  private View viewRightTitle;
  private View viewLeftIcon;

  @UiThread
  public BindEmailOperateActivity_ViewBinding(BindEmailOperateActivity target) {
    // The lookup roots at the decor view, so this must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailOperateActivity_ViewBinding(final BindEmailOperateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws IllegalStateException here and names the field.
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    // The phone field is read from the id et_email_phone, so the layout must keep that id for
    // mEtPhone to resolve.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_email_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'mEtCode'", EditText.class);
    // tv_get_code is both a field and a click source: it is found once, cast to TextView for
    // mTvCode, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvCode' and method 'click'");
    target.mTvCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvCode'", TextView.class);
    viewGetCode = view;
    // Debouncing drops a repeat click that arrives while the previous one is still being handled,
    // so a double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The right title and the back icon have no activity fields and are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    viewLeftIcon = view;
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
    BindEmailOperateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent before any other cleanup runs.
    this.target = null;

    // Releasing the view fields keeps the activity from holding views after teardown.
    target.mEtEmail = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvCode = null;

    // Each listener captured the activity, so it is detached before the reference to its view is
    // dropped.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
