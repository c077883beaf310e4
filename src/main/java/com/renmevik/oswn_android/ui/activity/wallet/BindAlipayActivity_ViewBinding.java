/*
 * A ButterKnife binding for BindAlipayActivity. It fills the two input fields and the submit
 * button from the layout under a root view, and routes clicks on the submit button and the back
 * icon through debounced listeners to target.click. unbind nulls those fields, removes both
 * listeners and throws if it is called again.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which is how a repeated call is detected.
   */
  private BindAlipayActivity target;

  private View viewBindAlipay;

  private View viewLeftIcon;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.mEtBindAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_bind_alipay_account, "field 'mEtBindAlipayAccount'", EditText.class);
    target.mEtBindAlipayName = Utils.findRequiredViewAsType(source, R.id.et_bind_alipay_name, "field 'mEtBindAlipayName'", EditText.class);
    // The button is found once and then cast, so the field and the clicked view are the same
    // object.
    view = Utils.findRequiredView(source, R.id.bt_bind_alipay, "field 'mBtBindAlipay' and method 'click'");
    target.mBtBindAlipay = Utils.castView(view, R.id.bt_bind_alipay, "field 'mBtBindAlipay'", Button.class);
    viewBindAlipay = view;
    // Debounced, so a fast double tap on the submit button reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back icon is click-only, so it is reachable again only through viewLeftIcon.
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
    // Kept in a local so the activity's fields can still be cleared after this.target is nulled.
    BindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBindAlipayAccount = null;
    target.mEtBindAlipayName = null;
    target.mBtBindAlipay = null;

    // Removing the listeners releases the activity reference held by each anonymous listener.
    viewBindAlipay.setOnClickListener(null);
    viewBindAlipay = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
