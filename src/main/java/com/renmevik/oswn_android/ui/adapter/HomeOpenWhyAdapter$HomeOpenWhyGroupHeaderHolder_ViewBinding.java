/*
 * Connects the category-header holder's fields to views in its inflated layout and releases them
 * again, using the same assign-then-null pattern as the row binding. guideCategory is fetched
 * without a type check because its field is a plain View. The other fields are cast to pager,
 * layout or image types.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HomeOpenWhyAdapter$HomeOpenWhyGroupHeaderHolder_ViewBinding implements Unbinder {
  private HomeOpenWhyAdapter.HomeOpenWhyGroupHeaderHolder target;

  @UiThread
  public HomeOpenWhyAdapter$HomeOpenWhyGroupHeaderHolder_ViewBinding(
      HomeOpenWhyAdapter.HomeOpenWhyGroupHeaderHolder target, View source) {
    this.target = target;

    // Construction fails if any of these ids is missing from the layout passed as source, so the
    // header layout must contain all five.
    target.vpCategory = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'vpCategory'", ViewPager.class);
    target.llIndicatorCategory = Utils.findRequiredViewAsType(source, R.id.ll_indicator_category, "field 'llIndicatorCategory'", LinearLayout.class);
    target.guideCategory = Utils.findRequiredView(source, R.id.guide_category, "field 'guideCategory'");
    target.rlGuideCategory = Utils.findRequiredViewAsType(source, R.id.rl_guide_category, "field 'rlGuideCategory'", RelativeLayout.class);
    target.mImageJueZhan = Utils.findRequiredViewAsType(source, R.id.kaiwenqun_juezhangaokao, "field 'mImageJueZhan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOpenWhyAdapter.HomeOpenWhyGroupHeaderHolder target = this.target;
    // Throws on a repeat call, because target is nulled on the first one; each binding is cleared
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Same fields, in the same order, as the constructor assigns.
    target.vpCategory = null;
    target.llIndicatorCategory = null;
    target.guideCategory = null;
    target.rlGuideCategory = null;
    target.mImageJueZhan = null;
  }
}
