/*
 * Extends the base view-pager binding. The superclass constructor binds the shared views first,
 * and then this class binds the tab layout and the operate icon. unbind throws if called twice,
 * clears these two fields and then delegates to the base.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment_ViewBinding;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ProjDetailViewPagerFragment_ViewBinding extends BaseViewPagerFragment_ViewBinding {
  private ProjDetailViewPagerFragment target;

  @UiThread
  public ProjDetailViewPagerFragment_ViewBinding(ProjDetailViewPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabLayout'", TabLayout.class);
    target.mIvOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate_list, "field 'mIvOperate'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProjDetailViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mIvOperate = null;

    // The base unbind runs last so that it can clear its own fields after this subclass has
    // finished.
    super.unbind();
  }
}
