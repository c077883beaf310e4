/*
 * Connects DiscoverViewPagerFragment to its layout. The constructor looks up the five annotated
 * views by id, stores them in the fragment's fields, and attaches click listeners to the sort
 * label, search entry and edit icon, all of which call the fragment's click(). The three clickable
 * views are kept in fields so unbind can detach their listeners. unbind clears those fields and
 * listeners and may run only once per binding.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

public class DiscoverViewPagerFragment_ViewBinding implements Unbinder {
  private DiscoverViewPagerFragment target;

  private View view2131297054;

  private View view2131298422;

  private View view2131298841;

  @UiThread
  public DiscoverViewPagerFragment_ViewBinding(DiscoverViewPagerFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabLayout'", TabLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'mVp'", ViewPager.class);
    target.mLlSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'mLlSearchBar'", LinearLayout.class);
    // The sort label is both a bound field and a click target, so one lookup serves both; the
    // description string names the field and the method for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'click'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    view2131298422 = view;
    // DebouncingOnClickListener drops clicks that come too close together, on top of the
    // fragment's own canOpenChannelEditor guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discover_search, "method 'click'");
    view2131298841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_chanel, "method 'click'");
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of clearing
    // the fields again.
    this.target = null;

    target.mTabLayout = null;
    target.mEmptyLayout = null;
    target.mVp = null;
    target.mLlSearchBar = null;
    target.mTvSort = null;

    // Detaching the listeners stops them from calling click() on a fragment whose view fields are
    // now null.
    view2131298422.setOnClickListener(null);
    view2131298422 = null;
    view2131298841.setOnClickListener(null);
    view2131298841 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
  }
}
