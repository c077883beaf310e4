/*
 * Extends the base pager binding: the super constructor binds the base fields first, then this
 * class looks up three extra views as required, typed fields. unbind clears only this class's
 * fields and leaves the rest to the base.
 */
package com.renmevik.oswn_android.ui.fragment.attentions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment_ViewBinding;

import androidx.annotation.UiThread;

public class MyAttentionViewPagerFragment_ViewBinding extends BaseViewPagerFragment_ViewBinding {
  private MyAttentionViewPagerFragment target;

  @UiThread
  public MyAttentionViewPagerFragment_ViewBinding(MyAttentionViewPagerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Unlike the required lookup in AttentionsFragment_ViewBinding, these fields are bound through
    // Utils.findRequiredViewAsType.
    target.mIvOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate_list, "field 'mIvOperate'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabLayout'", TabLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mTitleBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAttentionViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before any field is touched.
    this.target = null;

    target.mIvOperate = null;
    target.mTabLayout = null;
    target.mTitleBar = null;

    // Base fields are released last, after this subclass's own.
    super.unbind();
  }
}
