/*
 * Binds the two display fields of UnBindAlipayActivity and sends taps on the unbind button and on
 * the back icon to the same click method. The tapped view is passed along so the activity can tell
 * the two apart. unbind clears the fields, detaches both listeners, and throws if it is called
 * twice.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UnBindAlipayActivity_ViewBinding implements Unbinder {
  private UnBindAlipayActivity target;

  /**
   * Both clicked views are kept so that unbind can detach their listeners.
   */
  private View bindAlipayView;

  private View leftIconView;

  @UiThread
  public UnBindAlipayActivity_ViewBinding(UnBindAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindAlipayActivity_ViewBinding(final UnBindAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.mEtBindAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay_account, "field 'mEtBindAlipayAccount'", TextView.class);
    target.mEtBindAlipayName = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay_name, "field 'mEtBindAlipayName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_bind_alipay, "method 'click'");
    bindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the tapped view, lets click switch on its ID.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "method 'click'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindAlipayActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBindAlipayAccount = null;
    target.mEtBindAlipayName = null;

    bindAlipayView.setOnClickListener(null);
    bindAlipayView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
