/*
 * Binds the list header's views into the header holder's fields by id: the category pager, its
 * indicator strip, slider and area, the recommendation section and its list, and a clickable
 * image. unbind nulls all eight fields and may run once; a repeat call throws because the target
 * is cleared first.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class HomeEventBigListAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private HomeEventBigListAdapter.HeaderHolder target;

  @UiThread
  public HomeEventBigListAdapter$HeaderHolder_ViewBinding(HomeEventBigListAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.mVpCategory = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'mVpCategory'", ViewPager.class);
    target.mllIndicatorCategory = Utils.findRequiredViewAsType(source, R.id.ll_indicator_category, "field 'mllIndicatorCategory'", LinearLayout.class);
    // Looked up without a type check, so any view class is accepted here. The adapter only reads
    // and rewrites its layout params, which it casts to RelativeLayout params.
    target.mCategoryGuid = Utils.findRequiredView(source, R.id.guide_category, "field 'mCategoryGuid'");
    target.mRlCategory = Utils.findRequiredViewAsType(source, R.id.rl_guide_category, "field 'mRlCategory'", RelativeLayout.class);
    target.mLlRecommendBody = Utils.findRequiredViewAsType(source, R.id.ll_recommend_body, "field 'mLlRecommendBody'", LinearLayout.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mLlBestRecommend = Utils.findRequiredViewAsType(source, R.id.ll_best_recommend, "field 'mLlBestRecommend'", LinearLayout.class);
    // Each required lookup throws with the field name if the id is absent or the view is of
    // another class.
    target.mImageJueZhan = Utils.findRequiredViewAsType(source, R.id.huodong_juezhangaokao, "field 'mImageJueZhan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEventBigListAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpCategory = null;
    target.mllIndicatorCategory = null;
    target.mCategoryGuid = null;
    target.mRlCategory = null;
    target.mLlRecommendBody = null;
    target.mRvRecommend = null;
    target.mLlBestRecommend = null;
    target.mImageJueZhan = null;
  }
}
