/*
 * Fills the ten view fields of a PromotionPassViewHolder from one inflated row and clears them
 * again on unbind. The constructor looks up every id under the given source view, so the row
 * layout must contain each id with the matching widget type. unbind nulls its own holder reference
 * before clearing the fields, so calling it a second time throws instead of running twice.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class GroupSellPromotionPassAdapter$PromotionPassViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private GroupSellPromotionPassAdapter.PromotionPassViewHolder target;

    @UiThread
    public GroupSellPromotionPassAdapter$PromotionPassViewHolder_ViewBinding(GroupSellPromotionPassAdapter.PromotionPassViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType looks the id up under source and casts it; the quoted field name is only used in
        // the error raised when the view is missing.
        target.mUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mUserHead'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
        target.mInviteName = Utils.findRequiredViewAsType(source, R.id.tv_invite_name, "field 'mInviteName'", TextView.class);
        target.mInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_invite_number, "field 'mInviteNumber'", TextView.class);
        target.mMakeSum = Utils.findRequiredViewAsType(source, R.id.tv_make_sum, "field 'mMakeSum'", TextView.class);
        // The id tv_accumulated_earnings feeds mAccumulatedNumber, which the adapter fills with
        // the formatted total amount, not a count.
        target.mAccumulatedNumber = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_earnings, "field 'mAccumulatedNumber'", TextView.class);
        target.mProspectiveSum = Utils.findRequiredViewAsType(source, R.id.tv_prospective_sum, "field 'mProspectiveSum'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemark'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version so the holder fields are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        GroupSellPromotionPassAdapter.PromotionPassViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view references lets the row views be released even if the holder object
        // itself is still referenced.
        target.mUserHead = null;
        target.mName = null;
        target.mTime = null;
        target.mInviteName = null;
        target.mInviteNumber = null;
        target.mMakeSum = null;
        target.mAccumulatedNumber = null;
        target.mProspectiveSum = null;
        target.mPhone = null;
        target.mRemark = null;
    }
}
