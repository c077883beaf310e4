/*
 * Wires the tab strip, back icon and view pager of the pager fragment from the root view by id,
 * and nulls those fields on unbind so the fragment stops holding the views.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BaseViewPagerFragment_ViewBinding implements Unbinder {

  private BaseViewPagerFragment target;

  @UiThread
  public BaseViewPagerFragment_ViewBinding(BaseViewPagerFragment target, View source) {
    this.target = target;
    // Each lookup throws at bind time when its id is missing or the view has another type.
    target.mTabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabNav'",
        TabLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_operate_back, "field 'mIvBack'",
        ImageView.class);
    target.mBaseViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'mBaseViewPager'",
        ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mTabNav = null;
    target.mIvBack = null;
    target.mBaseViewPager = null;
  }
}
