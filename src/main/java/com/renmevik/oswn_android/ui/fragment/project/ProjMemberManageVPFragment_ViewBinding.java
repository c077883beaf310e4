/*
 * Extends the base view-pager binding for the member management screen. After the superclass binds
 * its views, the constructor binds the title bar, the title text and the view pager. It gives the
 * title, the back icon and the list icon debouncing listeners that all call the fragment's
 * click(View). unbind runs only once: it clears the fields and the three listeners, then calls the
 * base unbind.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment_ViewBinding;

import androidx.annotation.UiThread;

public class ProjMemberManageVPFragment_ViewBinding extends BaseViewPagerFragment_ViewBinding {
  private ProjMemberManageVPFragment target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View viewRightTitle;

  private View viewOperateBack;

  private View viewOperateList;

  @UiThread
  public ProjMemberManageVPFragment_ViewBinding(final ProjMemberManageVPFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
    // The same view is both bound to a field and made clickable. findRequiredView fetches it once,
    // and castView checks that it is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvTitle' and method 'click'");
    target.mTvTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views go to the same click method, which can tell them apart from
        // the view passed in.
        target.click(v);
      }
    });
    target.mBaseViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'mBaseViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_operate_back, "method 'click'");
    viewOperateBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_operate_list, "method 'click'");
    viewOperateList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjMemberManageVPFragment target = this.target;
    // The target field is set to null right after it is read, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitleBar = null;
    target.mTvTitle = null;
    target.mBaseViewPager = null;

    // Clearing the listeners releases the anonymous classes that hold the fragment.
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewOperateBack.setOnClickListener(null);
    viewOperateBack = null;
    viewOperateList.setOnClickListener(null);
    viewOperateList = null;

    // The base unbind runs after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
