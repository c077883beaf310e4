/*
 * Connects HomeFragment's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up each id in source, assigns the fragment's fields, and puts debounced click
 * listeners on four views, each of which forwards to HomeFragment.click. unbind undoes this: it
 * nulls the fields, removes the listeners and drops its own references. A second unbind call
 * throws IllegalStateException. After unbind, code in the fragment that touches these fields must
 * handle null.
 */
package com.renmevik.oswn_android.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View view2131298843;

  private View view2131296833;

  private View view2131296832;

  private View view2131297471;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source. The description string names the field, or the
    // method, bound to it.
    target.mTbHomeNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTbHomeNav'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_type, "field 'mTvSortType' and method 'click'");
    target.mTvSortType = Utils.castView(view, R.id.tv_sort_type, "field 'mTvSortType'", TextView.class);
    view2131298843 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.header_line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'click'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.mImageJueZhanLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_juezhangaokao_layout, "field 'mImageJueZhanLayout'", LinearLayout.class);
    // This view is bound only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.fragment_main_juezhangaokao, "method 'click'");
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_juezhangaokao_close, "method 'click'");
    view2131297471 = view;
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
    HomeFragment target = this.target;
    // Prevents clearing twice; the target is detached before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbHomeNav = null;
    target.mTvSortType = null;
    target.mVpContent = null;
    target.mLlTitleBar = null;
    target.line = null;
    target.llSearch = null;
    target.llAll = null;
    target.llBottom = null;
    target.mImageJueZhanLayout = null;

    // Removing the listeners stops these views from keeping the fragment reachable after unbind.
    view2131298843.setOnClickListener(null);
    view2131298843 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131297471.setOnClickListener(null);
    view2131297471 = null;
  }
}
