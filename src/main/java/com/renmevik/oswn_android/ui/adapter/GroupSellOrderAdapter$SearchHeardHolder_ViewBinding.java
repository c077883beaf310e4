package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

/**
 * Provides unidirectional binding capabilities for Views
 *
 */
public class GroupSellOrderAdapter$SearchHeardHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it is used to detect a second unbind.
   */
  private GroupSellOrderAdapter.SearchHeardHolder target;

  @UiThread
  public GroupSellOrderAdapter$SearchHeardHolder_ViewBinding(GroupSellOrderAdapter.SearchHeardHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up each id in the inflated header layout and casts it; the quoted field name
    // is used only in the error text if the view is missing.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'mLinearLayout'", LinearLayout.class);
    target.mSellProspectTime = Utils.findRequiredViewAsType(source, R.id.tv_sell_prospect_time, "field 'mSellProspectTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSellOrderAdapter.SearchHeardHolder target = this.target;
    // Unbinding twice is treated as a caller error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mSellProspectTime = null;
  }
}
