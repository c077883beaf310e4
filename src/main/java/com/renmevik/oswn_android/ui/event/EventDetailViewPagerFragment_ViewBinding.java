/*
 * Binds the fragment's tab layout and view pager fields to the views with those ids inside the
 * given root view, and unbind sets them back to null. findRequiredViewAsType fails when a view is
 * missing or has another type, and a second unbind throws because the target is cleared after the
 * first.
 */
package com.renmevik.oswn_android.ui.event;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventDetailViewPagerFragment_ViewBinding implements Unbinder {
  private EventDetailViewPagerFragment target;

  @UiThread
  public EventDetailViewPagerFragment_ViewBinding(EventDetailViewPagerFragment target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabLayout'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVp = null;
  }
}
