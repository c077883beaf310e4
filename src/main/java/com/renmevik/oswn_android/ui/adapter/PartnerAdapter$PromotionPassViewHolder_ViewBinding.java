/*
 * Assigns the nine view fields of a PartnerAdapter.PromotionPassViewHolder from an inflated
 * item_partner row and nulls them on unbind. Each lookup is by id in source and requires the
 * stated type. rl_persion_number_layout is typed as RelativeLayout, so that id must belong to a
 * RelativeLayout in the layout. unbind clears target first, so a repeated call finds it null and
 * throws.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class PartnerAdapter$PromotionPassViewHolder_ViewBinding implements Unbinder {

    /**
     * Reference to the bound holder, released in unbind.
     */
    private PartnerAdapter.PromotionPassViewHolder target;

    @UiThread
    public PartnerAdapter$PromotionPassViewHolder_ViewBinding(PartnerAdapter.PromotionPassViewHolder target, View source) {
        this.target = target;

        // The quoted names only label the error raised when a view is missing or has a different
        // type.
        target.mUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mUserHead'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
        target.mInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_invite_number, "field 'mInviteNumber'", TextView.class);
        target.mMakeSum = Utils.findRequiredViewAsType(source, R.id.tv_make_sum, "field 'mMakeSum'", TextView.class);
        target.mProspectiveSum = Utils.findRequiredViewAsType(source, R.id.tv_prospective_sum, "field 'mProspectiveSum'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
        target.tv_persion_number = Utils.findRequiredViewAsType(source, R.id.tv_persion_number, "field 'tv_persion_number'", TextView.class);
        target.rl_persion_number_layout = Utils.findRequiredViewAsType(source, R.id.rl_persion_number_layout, "field 'rl_persion_number_layout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local so the fields can still be cleared after this.target is set to null.
        PartnerAdapter.PromotionPassViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mUserHead = null;
        target.mName = null;
        target.mTime = null;
        target.mInviteNumber = null;
        target.mMakeSum = null;
        target.mProspectiveSum = null;
        target.mPhone = null;
        target.tv_persion_number = null;
        target.rl_persion_number_layout = null;
    }
}
