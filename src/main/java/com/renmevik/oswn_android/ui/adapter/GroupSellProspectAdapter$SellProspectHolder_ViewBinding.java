/*
 * Connects the four text views of a SellProspectHolder to ids in the prospect row layout and
 * releases them on unbind. Field names and ids do not match one to one, so a layout change must
 * follow the ids used here. A second unbind throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupSellProspectAdapter$SellProspectHolder_ViewBinding implements Unbinder {
    private GroupSellProspectAdapter.SellProspectHolder target;

    @UiThread
    public GroupSellProspectAdapter$SellProspectHolder_ViewBinding(GroupSellProspectAdapter.SellProspectHolder target, View source) {
        this.target = target;

        // mProspectName is bound to tv_order_lurking; the adapter writes the prospect's nickname
        // into it.
        target.mProspectName = Utils.findRequiredViewAsType(source, R.id.tv_order_lurking, "field 'mProspectName'", TextView.class);
        target.mPromotorName = Utils.findRequiredViewAsType(source, R.id.tv_promoter_name, "field 'mPromotorName'", TextView.class);
        target.mPromoterNumber = Utils.findRequiredViewAsType(source, R.id.tv_promoter_number, "field 'mPromoterNumber'", TextView.class);
        // mTime is bound to tv_valid_time and receives the start-to-end validity text built by the
        // adapter.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'mTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupSellProspectAdapter.SellProspectHolder target = this.target;
        // Reading into a local first lets the field be nulled while the old holder is still
        // cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProspectName = null;
        target.mPromotorName = null;
        target.mPromoterNumber = null;
        target.mTime = null;
    }
}
