/*
 * Binds the back icon, the tab strip and the operate icon of QuoteMyFacoriteViewPagerFramgnet to
 * views in the given source view, after the base pager bindings are made. If a required view is
 * missing or has the wrong type, Utils.findRequiredViewAsType fails, using the field name in its
 * description.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment_ViewBinding;

import butterknife.internal.Utils;

public class QuoteMyFacoriteViewPagerFramgnet_ViewBinding extends BaseViewPagerFragment_ViewBinding {
  private QuoteMyFacoriteViewPagerFramgnet target;

  @UiThread
  public QuoteMyFacoriteViewPagerFramgnet_ViewBinding(QuoteMyFacoriteViewPagerFramgnet target,
      View source) {
    super(target, source);

    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_operate_back, "field 'mBack'", ImageView.class);
    target.mTabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabNav'", TabLayout.class);
    target.mIvOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate_list, "field 'mIvOperate'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuoteMyFacoriteViewPagerFramgnet target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTabNav = null;
    target.mIvOperate = null;

    // This class's fields are cleared before the base class unbinds the pager fields.
    super.unbind();
  }
}
