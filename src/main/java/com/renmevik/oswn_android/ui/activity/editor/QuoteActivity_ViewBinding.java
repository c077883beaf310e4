/*
 * Binds QuoteActivity's search row, tab bar and pager on top of the views bound by the base
 * title-bar binding, and routes search-row clicks through a debouncing listener to the activity's
 * onClick. unbind() clears these fields and the listener before delegating to the base binding.
 */
package com.renmevik.oswn_android.ui.activity.editor;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity_ViewBinding;

import androidx.annotation.UiThread;

public class QuoteActivity_ViewBinding extends BaseTitleFinishActivity_ViewBinding {
  private QuoteActivity target2;

  private View viewSearch;

  @UiThread
  public QuoteActivity_ViewBinding(QuoteActivity target) {
    // The activity's decor view is the lookup root, so ids anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteActivity_ViewBinding(final QuoteActivity target, View source) {
    // The base binding runs first, so its views are bound before these.
    super(target, source);

    this.target2 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_item_search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.rl_item_search, "field 'mSearch'", RelativeLayout.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QuoteActivity target = this.target2;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target.mSearch = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;

    // Called last, so this class's cleanup happens before the base binding clears its own state.
    super.unbind();
  }
}
