package com.renmevik.oswn_android.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.g_2;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;

import d.i_2;
import d.y0_2;

public class BaseViewPagerFragment_ViewBinding implements Unbinder {

  private BaseViewPagerFragment target;

  @y0_2
  public BaseViewPagerFragment_ViewBinding(BaseViewPagerFragment target, View source) {
    this.target = target;
    // All three views are looked up from source by id and bound into target.
    target.mTabNav = g_2.f(source, R.id.tab_nav, "field 'mTabNav'",
        TabLayout.class);
    target.mIvBack = g_2.f(source, R.id.iv_operate_back, "field 'mIvBack'",
        ImageView.class);
    target.mBaseViewPager = g_2.f(source, R.id.base_viewPager, "field 'mBaseViewPager'",
        ViewPager.class);
  }

  @Override
  @i_2
  public void a() {
    BaseViewPagerFragment target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment no longer holds the views after unbinding.
    target.mTabNav = null;
    target.mIvBack = null;
    target.mBaseViewPager = null;
  }
}
