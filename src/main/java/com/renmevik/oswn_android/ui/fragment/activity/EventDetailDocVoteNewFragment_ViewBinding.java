/*
 * Binds the views and click handlers of EventDetailDocVoteNewFragment from a source view. Fifteen
 * target fields are found by id and cast, and seven views get debouncing click listeners that
 * forward to the target's click method. The target and the clickable views are kept in fields so
 * unbind can null the target's fields and remove every listener in one pass. Calling unbind again
 * throws.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventDetailDocVoteNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a repeat call.
   */
  private EventDetailDocVoteNewFragment target;

  /**
   * Each of these fields keeps one view that has a click listener; the constructor's assignments
   * decide which view each one holds.
   */
  private View view2131298078;

  private View view2131298140;

  private View view2131297335;

  private View view2131297332;

  private View view2131297932;

  private View view2131297141;

  private View view2131296929;

  @UiThread
  public EventDetailDocVoteNewFragment_ViewBinding(final EventDetailDocVoteNewFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // not in the source view or the view's type differs; the layout must contain all of these ids.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.img_error_layout, "field 'mIvEmpty'", ImageView.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRr = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRr'", RecyclerRefreshLayout.class);
    target.mLlGroupInfo = Utils.findRequiredViewAsType(source, R.id.ll_group_info, "field 'mLlGroupInfo'", RelativeLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    // Clickable fields are found, cast into the target's field, remembered for unbind and given a
    // listener, all in that order.
    view = Utils.findRequiredView(source, R.id.tv_sort_doc_bt, "field 'mTvSortDocBt' and method 'click'");
    target.mTvSortDocBt = Utils.castView(view, R.id.tv_sort_doc_bt, "field 'mTvSortDocBt'", TextView.class);
    view2131298078 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still waiting to run, so rapid taps call click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_doc_bt, "field 'mTvMyDocBt' and method 'click'");
    target.mTvMyDocBt = Utils.castView(view, R.id.my_doc_bt, "field 'mTvMyDocBt'", TextView.class);
    view2131298140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlSingleGroup = Utils.findRequiredViewAsType(source, R.id.ll_single_group, "field 'mLlSingleGroup'", LinearLayout.class);
    target.mRlGroupContainer = Utils.findRequiredViewAsType(source, R.id.rl_group_container, "field 'mRlGroupContainer'", RelativeLayout.class);
    target.mFlDropdownMenuContainer = Utils.findRequiredViewAsType(source, R.id.fl_dropdown_menu_container, "field 'mFlDropdownMenuContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_has_select_group, "field 'mTvHasSelectGroup' and method 'click'");
    target.mTvHasSelectGroup = Utils.castView(view, R.id.tv_has_select_group, "field 'mTvHasSelectGroup'", TextView.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_all, "field 'mTvGroupAll' and method 'click'");
    target.mTvGroupAll = Utils.castView(view, R.id.tv_group_all, "field 'mTvGroupAll'", TextView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_header, "field 'mLLSearch' and method 'click'");
    target.mLLSearch = Utils.castView(view, R.id.ll_search_header, "field 'mLLSearch'", LinearLayout.class);
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The search icon and tag view only get a click listener; the target has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_search_icon, "method 'click'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_tag, "method 'click'");
    view2131297932 = view;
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
    EventDetailDocVoteNewFragment target = this.target;
    // Unbinding twice fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the target no longer references the old view hierarchy.
    target.mIvEmpty = null;
    target.mLlHeader = null;
    target.mTvTime = null;
    target.mRr = null;
    target.mLlGroupInfo = null;
    target.mTvNum = null;
    target.mLlTime = null;
    target.mTvSortDocBt = null;
    target.mTvMyDocBt = null;
    target.mLlSingleGroup = null;
    target.mRlGroupContainer = null;
    target.mFlDropdownMenuContainer = null;
    target.mTvHasSelectGroup = null;
    target.mTvGroupAll = null;
    target.mLLSearch = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing back at
    // the target.
    view2131298078.setOnClickListener(null);
    view2131298078 = null;
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131297932.setOnClickListener(null);
    view2131297932 = null;
  }
}
