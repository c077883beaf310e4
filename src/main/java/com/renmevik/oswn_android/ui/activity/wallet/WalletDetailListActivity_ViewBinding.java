/*
 * Adds a back-icon click binding to the bindings of the base recycler screen. The base constructor
 * runs first and binds the inherited views. unbind detaches this class's listener and then hands
 * over to the base unbind.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class WalletDetailListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  /**
   * Separate from the base class's own target reference; its null check guards only this class's
   * part of unbind.
   */
  private WalletDetailListActivity target;

  private View leftIconView;

  @UiThread
  public WalletDetailListActivity_ViewBinding(WalletDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailListActivity_ViewBinding(final WalletDetailListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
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
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    leftIconView.setOnClickListener(null);
    leftIconView = null;

    // Called last, so the base clears its own bindings after this class has cleared its own.
    super.unbind();
  }
}
