/*
 * Connects GuideActivity's pager, start button, dot row and red-dot view to its layout, and sends
 * taps on the start button to the activity's no-argument click(). The constructor binds everything
 * at once. unbind clears the same fields and the listener, and may be called only once.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewBtGuideStart;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // With no source view given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mVGuideBg = Utils.findRequiredViewAsType(source, R.id.vp_guide_bg, "field 'mVGuideBg'", ViewPager.class);
    target.mBtGuideStart = Utils.findRequiredViewAsType(source, R.id.bt_guide_start, "field 'mBtGuideStart'", Button.class);
    target.mLlGuidePoints = Utils.findRequiredViewAsType(source, R.id.ll_guide_points, "field 'mLlGuidePoints'", LinearLayout.class);
    // Bound without a type check, so the field holds a plain View.
    target.mGuideRedPoint = Utils.findRequiredView(source, R.id.guide_redPoint, "field 'mGuideRedPoint'");
    // The start button is looked up a second time for its click listener; it is the same view as
    // mBtGuideStart.
    view = Utils.findRequiredView(source, R.id.bt_guide_start, "method 'click'");
    viewBtGuideStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVGuideBg = null;
    target.mBtGuideStart = null;
    target.mLlGuidePoints = null;
    target.mGuideRedPoint = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewBtGuideStart.setOnClickListener(null);
    viewBtGuideStart = null;
  }
}
