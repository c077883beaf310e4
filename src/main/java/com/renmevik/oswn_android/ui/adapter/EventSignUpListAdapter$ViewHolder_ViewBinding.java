/*
 * Wires the twelve view fields of the sign-up item holder to views in the item layout and clears
 * them on request, through ButterKnife's Unbinder. The constructor resolves every field from the
 * source view by id, with the widget type that field needs. unbind later nulls the same twelve
 * fields so the holder no longer refers to those views. Construction must come before unbind, and
 * unbind may run only once.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

public class EventSignUpListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; set in the constructor and nulled by unbind, which also uses
     * it as the already-cleared marker.
     */
    private EventSignUpListAdapter.ViewHolder target;

    @UiThread
    public EventSignUpListAdapter$ViewHolder_ViewBinding(EventSignUpListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, when the id is absent from source or the
        // view found is not of the requested type, so a layout lacking any of these ids cannot be
        // bound.
        target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_more_info, "field 'mTvMoreInfo'", TextView.class);
        target.mLlOperateBt = Utils.findRequiredViewAsType(source, R.id.ll_operate_bt, "field 'mLlOperateBt'", LinearLayout.class);
        target.mLlOperateTxt = Utils.findRequiredViewAsType(source, R.id.ll_operate_txt, "field 'mLlOperateTxt'", LinearLayout.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvInfoChange = Utils.findRequiredViewAsType(source, R.id.tv_info_change, "field 'mTvInfoChange'", TextView.class);
        target.mBtDisagree = Utils.findRequiredViewAsType(source, R.id.bt_disagree, "field 'mBtDisagree'", Button.class);
        target.mBtAgree = Utils.findRequiredViewAsType(source, R.id.bt_agree, "field 'mBtAgree'", Button.class);
        target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
        target.mIvSetTop = Utils.findRequiredViewAsType(source, R.id.iv_set_top, "field 'mIvSetTop'", ImageView.class);
        target.tvLookFile = Utils.findRequiredViewAsType(source, R.id.tv_look_file, "field 'tvLookFile'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventSignUpListAdapter.ViewHolder target = this.target;
        // Copying target into a local lets its fields be cleared after the member is nulled; a
        // repeat call sees null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mCivAvatar = null;
            target.mTvName = null;
            target.mTvMoreInfo = null;
            target.mLlOperateBt = null;
            target.mLlOperateTxt = null;
            target.mTvResult = null;
            target.mTvInfoChange = null;
            target.mBtDisagree = null;
            target.mBtAgree = null;
            target.mLlUserInfo = null;
            target.mIvSetTop = null;
            target.tvLookFile = null;
        }
    }
}
