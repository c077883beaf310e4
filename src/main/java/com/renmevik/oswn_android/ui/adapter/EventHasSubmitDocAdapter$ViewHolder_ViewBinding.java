/*
 * Wires the row views of EventHasSubmitDocAdapter.ViewHolder to their layout ids and releases them
 * again. The constructor looks up each view under the given source view by id, checks its type and
 * stores it in the holder's field. unbind nulls the same fields and can succeed only once per
 * binding.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.StatueTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventHasSubmitDocAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Keeps the holder that was filled so unbind can reach the same fields; a null value marks the
     * binding as already cleared.
     */
    private EventHasSubmitDocAdapter.ViewHolder target;

    /**
     * Must run on the UI thread. Each lookup throws an exception naming the field if its id is
     * absent under source or the view has another class, so the row layout must contain all nine
     * ids.
     */
    @UiThread
    public EventHasSubmitDocAdapter$ViewHolder_ViewBinding(EventHasSubmitDocAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'mRlCheck'", RelativeLayout.class);
        target.mTvDocStatus = Utils.findRequiredViewAsType(source, R.id.tv_doc_status, "field 'mTvDocStatus'", TextView.class);
        target.mTvGroupTag = Utils.findRequiredViewAsType(source, R.id.tv_doc_group_tag, "field 'mTvGroupTag'", TextView.class);
        target.mStvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_project_private_status, "field 'mStvPrivate'", StatueTextView.class);
        target.mRemarkTag = Utils.findRequiredViewAsType(source, R.id.tv_doc_tag_remark, "field 'mRemarkTag'", TextView.class);
        target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'mGroupTitle'", TextView.class);
        target.mRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'mRemarkTitle'", TextView.class);
        target.imgPrivate = Utils.findRequiredViewAsType(source, R.id.img_private, "field 'imgPrivate'", ImageView.class);
    }

    /**
     * Drops the view references so the holder no longer keeps the row's views reachable through
     * these fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        EventHasSubmitDocAdapter.ViewHolder target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mRlCheck = null;
        target.mTvDocStatus = null;
        target.mTvGroupTag = null;
        target.mStvPrivate = null;
        target.mRemarkTag = null;
        target.mGroupTitle = null;
        target.mRemarkTitle = null;
        target.imgPrivate = null;
    }
}
