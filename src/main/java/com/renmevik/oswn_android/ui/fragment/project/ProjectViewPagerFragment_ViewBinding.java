/*
 * Wires the pager fragment's tab strip, list icon and pager fields and its two click handlers,
 * after the base binding does its part. Clicks go through DebouncingOnClickListener. unbind clears
 * the fields, detaches both listeners and then calls the base unbind.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment_ViewBinding;

public class ProjectViewPagerFragment_ViewBinding extends BaseViewPagerFragment_ViewBinding {
  private ProjectViewPagerFragment target;

  private View view2131297150;

  private View view2131297149;

  @UiThread
  public ProjectViewPagerFragment_ViewBinding(final ProjectViewPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabNav'", TabLayout.class);
    View view;
    // A single lookup serves both the field and the click handler; the view is kept in
    // view2131297150 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_operate_list, "field 'mIvOperate' and method 'click'");
    target.mIvOperate = Utils.castView(view, R.id.iv_operate_list, "field 'mIvOperate'", ImageView.class);
    view2131297150 = view;
    // The debouncing listener drops repeated clicks that arrive together before calling the
    // one-argument click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBaseViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'mBaseViewPager'", ViewPager.class);
    // The back view has no field, only a handler that calls the no-argument click.
    view = Utils.findRequiredView(source, R.id.iv_operate_back, "method 'click'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectViewPagerFragment target = this.target;
    // Clearing target after this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabNav = null;
    target.mIvOperate = null;
    target.mBaseViewPager = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;

    // The base unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
