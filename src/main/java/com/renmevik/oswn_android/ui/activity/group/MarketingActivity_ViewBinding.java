/*
 * Connects MarketingActivity's views after inflation. It finds the time label, assigns it to
 * mTextTime, and routes clicks on that label and on the back icon to click through debouncing
 * listeners. unbind reverses this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity_ViewBinding;

import androidx.annotation.UiThread;

public class MarketingActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
  private MarketingActivity target;

  private View timeView;

  private View leftIconView;

  @UiThread
  public MarketingActivity_ViewBinding(MarketingActivity target) {
    // The one-argument form binds against the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingActivity_ViewBinding(final MarketingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view: if the layout lacks this id, the call throws with the given description.
    view = Utils.findRequiredView(source, R.id.tv_market_time, "field 'mTextTime' and method 'click'");
    target.mTextTime = Utils.castView(view, R.id.tv_market_time, "field 'mTextTime'", TextView.class);
    // Kept so unbind can detach the click listener later.
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  public void unbind() {
    MarketingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.mTextTime = null;

    timeView.setOnClickListener(null);
    timeView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;

    super.unbind();
  }
}
