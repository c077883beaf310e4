/*
 * Connects the two bound views of GroupSellMainOrderFragment to a layout and releases them again.
 * The constructor looks up each required id in source and casts it, failing if a view is missing
 * or has another type. unbind clears both fields and the target, so a second unbind throws.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupSellMainOrderFragment_ViewBinding implements Unbinder {
  private GroupSellMainOrderFragment target;

  @UiThread
  public GroupSellMainOrderFragment_ViewBinding(GroupSellMainOrderFragment target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'mLinearLayout'", LinearLayout.class);
    target.mSellProspectTime = Utils.findRequiredViewAsType(source, R.id.tv_sell_prospect_time, "field 'mSellProspectTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSellMainOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mSellProspectTime = null;
  }
}
