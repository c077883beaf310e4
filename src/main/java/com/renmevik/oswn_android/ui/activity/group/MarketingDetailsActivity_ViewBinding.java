/*
 * Wires MarketingDetailsActivity's back icon to click through a debouncing listener and removes
 * that listener in unbind. A second unbind throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MarketingDetailsActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private MarketingDetailsActivity target;

  private View leftIconView;

  @UiThread
  public MarketingDetailsActivity_ViewBinding(MarketingDetailsActivity target) {
    // The one-argument form binds against the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingDetailsActivity_ViewBinding(final MarketingDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no view with the back icon id.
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
    // Nulling the target makes any later unbind hit the exception above.
    target = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;

    super.unbind();
  }
}
