/*
 * Binds ProjEditDetailViewPagerFragment's operate button and tab layout after the base binding has
 * bound the inherited views, and sends operate clicks to the fragment's click method. unbind
 * clears this class's fields and listener first, then calls the base unbind, and throws if called
 * twice.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment_ViewBinding;

public class ProjEditDetailViewPagerFragment_ViewBinding extends BaseViewPagerFragment_ViewBinding {
  private ProjEditDetailViewPagerFragment target;

  private View operateListView;

  @UiThread
  public ProjEditDetailViewPagerFragment_ViewBinding(final ProjEditDetailViewPagerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The button is found once, cast into mIvOperate and kept in operateListView, so that unbind
    // can detach its debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_operate_list, "field 'mIvOperate' and method 'click'");
    target.mIvOperate = Utils.castView(view, R.id.iv_operate_list, "field 'mIvOperate'", ImageView.class);
    operateListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ProjEditDetailViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOperate = null;
    target.mTabLayout = null;

    operateListView.setOnClickListener(null);
    operateListView = null;

    super.unbind();
  }
}
