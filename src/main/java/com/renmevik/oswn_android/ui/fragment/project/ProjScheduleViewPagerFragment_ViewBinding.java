/*
 * Extends the base view-pager binding for the schedule screen. After the superclass has bound its
 * views, this class binds the tab layout and the operate icon, and its unbind clears these two
 * fields before calling the base. A second unbind throws.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment_ViewBinding;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ProjScheduleViewPagerFragment_ViewBinding extends BaseViewPagerFragment_ViewBinding {
  private ProjScheduleViewPagerFragment target;

  @UiThread
  public ProjScheduleViewPagerFragment_ViewBinding(ProjScheduleViewPagerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if tab_nav is missing or is not a TabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabLayout'", TabLayout.class);
    target.mIvOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate_list, "field 'mIvOperate'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProjScheduleViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mIvOperate = null;

    // Delegating last lets the base binding clear its own views after this class has cleared its
    // two fields.
    super.unbind();
  }
}
