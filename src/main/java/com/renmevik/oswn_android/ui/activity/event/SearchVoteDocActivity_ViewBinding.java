/*
 * Connects a SearchVoteDocActivity to its layout by finding its eight views, including the
 * SearchView's inner icon, edit frame and text field, and assigning them to the activity's fields.
 * It sends cancel clicks to onClickCancel() through DebouncingOnClickListener. unbind() sets those
 * fields to null, detaches the listener and may run only once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SearchVoteDocActivity_ViewBinding implements Unbinder {
  private SearchVoteDocActivity target;

  /**
   * The cancel view has no field on the activity, so this is its only reference for unbind.
   */
  private View viewCancel;

  @UiThread
  public SearchVoteDocActivity_ViewBinding(SearchVoteDocActivity target) {
    // Searches the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchVoteDocActivity_ViewBinding(final SearchVoteDocActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong view type, naming
    // the field in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.nav_multiply_title_bar, "field 'titleBar'", MultiplyTitleBar.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mViewSearch = Utils.findRequiredViewAsType(source, R.id.view_searcher, "field 'mViewSearch'", SearchView.class);
    // These ids belong to the SearchView's internal layout and are found through it.
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_mag_icon, "field 'mSearchIcon'", ImageView.class);
    target.mLayoutEditFrame = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mLayoutEditFrame'", LinearLayout.class);
    target.mViewSearchEditor = Utils.findRequiredViewAsType(source, R.id.search_src_text, "field 'mViewSearchEditor'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The quoted text only names the method in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVoteDocActivity target = this.target;
    // After one unbind target is null, so a second call throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mLlTitle = null;
    target.mViewSearch = null;
    target.mSearchIcon = null;
    target.mLayoutEditFrame = null;
    target.mViewSearchEditor = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops its reference to the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
