/*
 * Fills the fifteen view fields of the holder shared by project and document rows, then clears
 * them on unbind. bindItem in HotListAdapter reads these fields directly, so a missing or mistyped
 * view surfaces here as an exception rather than as a null later. After unbind every field is
 * null, and a second unbind throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class HotListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It becomes null after unbind.
     */
    private HotListAdapter.ViewHolder target;

    @UiThread
    public HotListAdapter$ViewHolder_ViewBinding(HotListAdapter.ViewHolder target, View source) {
        this.target = target;

        // mCivIcon must be a CircleImageView, so a plain ImageView with this id fails the class
        // check.
        target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mCivIcon'", CircleImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'mTvUserName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_date, "field 'mTvDate'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_hot_proj_name, "field 'mTvName'", TextView.class);
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_hot_proj_img, "field 'mIvImage'", ImageView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
        // tv_profession must be a StatueTextView; the adapter does not set it in bindItem.
        target.mTvProfression = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfression'", StatueTextView.class);
        target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
        target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
        target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        target.mIvSingingIcon = Utils.findRequiredViewAsType(source, R.id.iv_singing_icon, "field 'mIvSingingIcon'", ImageView.class);
        // group_pay_stats is bound as a TextView; bindItem only toggles its visibility from
        // isCost.
        target.mGroupPag = Utils.findRequiredViewAsType(source, R.id.group_pay_stats, "field 'mGroupPag'", TextView.class);
        target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
        target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local first, so the field can be cleared before the holder's
        // views are nulled.
        HotListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, one for one.
        target.mCivIcon = null;
        target.mTvUserName = null;
        target.mTvDate = null;
        target.mTvName = null;
        target.mIvImage = null;
        target.mTvIntro = null;
        target.mTvProfression = null;
        target.mTvActorNum = null;
        target.mTvReadNum = null;
        target.mLlHeader = null;
        target.mIvMore = null;
        target.mIvSingingIcon = null;
        target.mGroupPag = null;
        target.llSmallProgramSource = null;
        target.tvSmallProgramSource = null;
    }
}
