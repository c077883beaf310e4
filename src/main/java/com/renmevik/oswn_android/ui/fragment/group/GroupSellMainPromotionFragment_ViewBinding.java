/*
 * Connects the bound views of GroupSellMainPromotionFragment to a layout, wires the invite button
 * to onMyClick, and undoes both in unbind. Each required id is looked up in source and cast,
 * failing on a missing view or a wrong type. The button view is also kept in its own field so
 * unbind can detach its listener after the fragment's fields are cleared.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;

public class GroupSellMainPromotionFragment_ViewBinding implements Unbinder {
  private GroupSellMainPromotionFragment target;

  /**
   * Kept only so unbind can remove the click listener, since the target's mApplyParson is nulled
   * on its own.
   */
  private View applyParsonView;

  @UiThread
  public GroupSellMainPromotionFragment_ViewBinding(final GroupSellMainPromotionFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPersonSum = Utils.findRequiredViewAsType(source, R.id.tv_person_sum, "field 'mPersonSum'", TextView.class);
    target.mApplyLurking = Utils.findRequiredViewAsType(source, R.id.tv_apply_sum_lurking, "field 'mApplyLurking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.but_apply_parson, "field 'mApplyParson' and method 'onMyClick'");
    target.mApplyParson = Utils.castView(view, R.id.but_apply_parson, "field 'mApplyParson'", Button.class);
    applyParsonView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, which limits
    // duplicate invite requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_sell_two, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content_fragment, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSellMainPromotionFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonSum = null;
    target.mApplyLurking = null;
    target.mApplyParson = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    applyParsonView.setOnClickListener(null);
    applyParsonView = null;
  }
}
