/*
 * Connects the fragment's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id in the source view, checks its type and stores it in the
 * target, and gives the two group labels and the hint icon a click listener that forwards to
 * target.click. unbind clears all those fields and listeners, and can be called only once.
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

public class EventDetailSignUpFragment_ViewBinding implements Unbinder {
  private EventDetailSignUpFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewHasSelectGroup;

  private View viewGroupAll;

  private View viewHint;

  @UiThread
  public EventDetailSignUpFragment_ViewBinding(final EventDetailSignUpFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.img_error_layout, "field 'mIvEmpty'", ImageView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvPassCount = Utils.findRequiredViewAsType(source, R.id.tv_pass_count, "field 'mTvPassCount'", TextView.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    target.mRr = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRr'", RecyclerRefreshLayout.class);
    target.mRlGroupInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_group_info, "field 'mRlGroupInfoContainer'", RelativeLayout.class);
    target.mRlDropdownModeContainer = Utils.findRequiredViewAsType(source, R.id.rl_dropdown_mode_container, "field 'mRlDropdownModeContainer'", RelativeLayout.class);
    target.mTvTotalCash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'mTvTotalCash'", TextView.class);
    // The view is looked up first and cast separately because the same view also gets the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.tv_has_select_group, "field 'mTvHasSelectGroup' and method 'click'");
    target.mTvHasSelectGroup = Utils.castView(view, R.id.tv_has_select_group, "field 'mTvHasSelectGroup'", TextView.class);
    viewHasSelectGroup = view;
    // The debouncing listener ignores further taps until the main thread has moved on, so a quick
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_all, "field 'mTvGroupAll' and method 'click'");
    target.mTvGroupAll = Utils.castView(view, R.id.tv_group_all, "field 'mTvGroupAll'", TextView.class);
    viewGroupAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlSingleGroup = Utils.findRequiredViewAsType(source, R.id.ll_single_group, "field 'mLlSingleGroup'", LinearLayout.class);
    target.mFlDropdownMenuContainer = Utils.findRequiredViewAsType(source, R.id.fl_dropdown_menu_container, "field 'mFlDropdownMenuContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_hint, "field 'mHint' and method 'click'");
    target.mHint = Utils.castView(view, R.id.iv_hint, "field 'mHint'", ImageView.class);
    viewHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Marks the binding as cleared before nulling anything, so a second call throws instead of
   * touching views that are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    EventDetailSignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEmpty = null;
    target.mTvTotalCount = null;
    target.mTvPassCount = null;
    target.mLlHeader = null;
    target.mRr = null;
    target.mRlGroupInfoContainer = null;
    target.mRlDropdownModeContainer = null;
    target.mTvTotalCash = null;
    target.mTvHasSelectGroup = null;
    target.mTvGroupAll = null;
    target.mLlSingleGroup = null;
    target.mFlDropdownMenuContainer = null;
    target.mHint = null;

    // Removing the listeners stops later taps from reaching a fragment whose fields are now null.
    viewHasSelectGroup.setOnClickListener(null);
    viewHasSelectGroup = null;
    viewGroupAll.setOnClickListener(null);
    viewGroupAll = null;
    viewHint.setOnClickListener(null);
    viewHint = null;
  }
}
