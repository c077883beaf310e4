/*
 * Connects AttentionViewPagerFragment's three view fields to the views in an inflated layout and
 * later releases them. The constructor looks up each view by id, casts it and stores it; unbind
 * nulls those fields and the target.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;

public class AttentionViewPagerFragment_ViewBinding implements Unbinder {
  private AttentionViewPagerFragment target;

  @UiThread
  public AttentionViewPagerFragment_ViewBinding(AttentionViewPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and it
    // names the quoted field in the error.
    target.mTabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabNav'", SlidingTabLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_operate_back, "field 'mIvBack'", ImageView.class);
    target.mBaseViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'mBaseViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionViewPagerFragment target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabNav = null;
    target.mIvBack = null;
    target.mBaseViewPager = null;
  }
}
