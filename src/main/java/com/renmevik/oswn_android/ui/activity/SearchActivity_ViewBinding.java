/*
 * Attaches the search screen's views to SearchActivity fields. These are the results list and the
 * title bar; the real-time suggestion area with its event, project, article and user sections and
 * a see-more link; the search box with the SearchView's inner text field and icon; and the tab
 * layout with its pager. Only the cancel text has a listener, and it calls onClickCancel().
 * Everything is bound in the constructor and cleared in unbind, which may run once.
 */
package com.renmevik.oswn_android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View viewTvCancel;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // When no source is passed, lookups run over the whole window decor tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws at once, naming the field, if the id is missing or the view has another
    // type. A layout change therefore fails when the screen opens, not later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.nav_multiply_title_bar, "field 'titleBar'", MultiplyTitleBar.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    // The field named mLlRealTimeSearch holds a ScrollView, not a LinearLayout; the cast follows
    // the class given here.
    target.mLlRealTimeSearch = Utils.findRequiredViewAsType(source, R.id.view_real_time_search, "field 'mLlRealTimeSearch'", ScrollView.class);
    target.mLlEventContent = Utils.findRequiredViewAsType(source, R.id.ll_event_content, "field 'mLlEventContent'", LinearLayout.class);
    target.mTvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'mTvEventTitle'", TextView.class);
    target.mLlProjectContent = Utils.findRequiredViewAsType(source, R.id.ll_project_content, "field 'mLlProjectContent'", LinearLayout.class);
    target.mTvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'mTvProjectTitle'", TextView.class);
    target.mLlArticleContent = Utils.findRequiredViewAsType(source, R.id.ll_article_content, "field 'mLlArticleContent'", LinearLayout.class);
    target.mTvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'mTvArticleTitle'", TextView.class);
    target.mLlUserContent = Utils.findRequiredViewAsType(source, R.id.ll_user_content, "field 'mLlUserContent'", LinearLayout.class);
    target.mTvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'mTvUserTitle'", TextView.class);
    target.mTvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'mTvSeeMore'", TextView.class);
    target.mLayoutEditFrame = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mLayoutEditFrame'", LinearLayout.class);
    target.mViewSearch = Utils.findRequiredViewAsType(source, R.id.view_searcher, "field 'mViewSearch'", SearchView.class);
    // search_src_text and search_mag_icon are views inside AppCompat's SearchView layout. Because
    // the lookup walks the whole tree from source, they are reached through mViewSearch's
    // children.
    target.mViewSearchEditor = Utils.findRequiredViewAsType(source, R.id.search_src_text, "field 'mViewSearchEditor'", EditText.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_mag_icon, "field 'mSearchIcon'", ImageView.class);
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    viewTvCancel = view;
    // The debouncing listener ignores a second tap that lands before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onClickCancel takes no argument.
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A repeat unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields sees null; the views can then be collected even while
    // the activity object lives on.
    target.mRecyclerView = null;
    target.titleBar = null;
    target.mLlTitle = null;
    target.mLlRealTimeSearch = null;
    target.mLlEventContent = null;
    target.mTvEventTitle = null;
    target.mLlProjectContent = null;
    target.mTvProjectTitle = null;
    target.mLlArticleContent = null;
    target.mTvArticleTitle = null;
    target.mLlUserContent = null;
    target.mTvUserTitle = null;
    target.mTvSeeMore = null;
    target.mLayoutEditFrame = null;
    target.mViewSearch = null;
    target.mViewSearchEditor = null;
    target.mSearchIcon = null;
    target.mLayoutTab = null;
    target.mViewPager = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
