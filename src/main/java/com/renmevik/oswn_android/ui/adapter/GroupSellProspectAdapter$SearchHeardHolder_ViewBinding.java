/*
 * Binds the single search-header LinearLayout of a SearchHeardHolder and clears it on unbind,
 * throwing if unbind is called twice.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupSellProspectAdapter$SearchHeardHolder_ViewBinding implements Unbinder {
    private GroupSellProspectAdapter.SearchHeardHolder target;

    @UiThread
    public GroupSellProspectAdapter$SearchHeardHolder_ViewBinding(GroupSellProspectAdapter.SearchHeardHolder target, View source) {
        this.target = target;

        // The adapter attaches the header click listener to this layout, so item_sell_search_heard
        // must contain this id as a LinearLayout.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupSellProspectAdapter.SearchHeardHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before clearing the holder makes any later unbind hit the guard above.
        this.target = null;

        target.mLinearLayout = null;
    }
}
