/*
 * Connects an ActivityViewHolder to the views of one inflated activity card and later releases
 * them. The constructor fills all fourteen view fields of the holder in one pass on the UI thread.
 * unbind nulls the same fields and detaches the holder, so each binding can be unbound only once.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Binds ActivityViewHolder's fields to views in the inflated item layout. Each lookup goes through
 * Utils.findRequiredViewAsType with a field description used in its error message, so every listed id must exist in the
 * layout with the given class. viewGap is looked up untyped because the field is a plain View.
 */
public class HotListAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private HotListAdapter.ActivityViewHolder target;

    @UiThread
    public HotListAdapter$ActivityViewHolder_ViewBinding(HotListAdapter.ActivityViewHolder target, View source) {
        // The reference is kept only so that unbind can reach the same holder later.
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw here, when the holder
        // is created, rather than leaving a null field for bindItem to trip over later.
        target.mIvActivityBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field 'mIvActivityBg'", ImageView.class);
        target.mTvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mTvActivityStatus'", TextView.class);
        target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", TextView.class);
        target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'mTvActivityTime'", TextView.class);
        target.mTvActorNum = Utils.findRequiredViewAsType(source, R.id.tv_actor_num, "field 'mTvActorNum'", TextView.class);
        target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
        target.mLlGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'mLlGroup'", LinearLayout.class);
        target.mStvEvent = Utils.findRequiredViewAsType(source, R.id.stv_event, "field 'mStvEvent'", StatueTextView.class);
        target.mLlTimeLable = Utils.findRequiredViewAsType(source, R.id.ll_time_lable, "field 'mLlTimeLable'", LinearLayout.class);
        target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
        target.mtvSpacing = Utils.findRequiredViewAsType(source, R.id.tv_spacing, "field 'mtvSpacing'", TextView.class);
        // Unlike the other lookups, this one has no class check, so any view with view_gap is
        // accepted.
        target.viewGap = Utils.findRequiredView(source, R.id.view_gap, "field 'viewGap'");
        target.llSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.ll_small_program_source, "field 'llSmallProgramSource'", LinearLayout.class);
        target.tvSmallProgramSource = Utils.findRequiredViewAsType(source, R.id.tv_small_program_source, "field 'tvSmallProgramSource'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotListAdapter.ActivityViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Detaching first means any later unbind call hits the check above.
        this.target = null;

        // Nulling the fields drops the holder's references to the item views. Code that still
        // holds the holder must not read these fields after unbind.
        target.mIvActivityBg = null;
        target.mTvActivityStatus = null;
        target.mTvActivityName = null;
        target.mTvActivityTime = null;
        target.mTvActorNum = null;
        target.mTvReadNum = null;
        target.mLlGroup = null;
        target.mStvEvent = null;
        target.mLlTimeLable = null;
        target.mLlLabel = null;
        target.mtvSpacing = null;
        target.viewGap = null;
        target.llSmallProgramSource = null;
        target.tvSmallProgramSource = null;
    }
}
