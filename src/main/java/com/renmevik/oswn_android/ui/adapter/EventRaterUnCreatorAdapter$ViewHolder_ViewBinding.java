/*
 * Connects the four view fields of EventRaterUnCreatorAdapter.ViewHolder to their ids under a row
 * view and releases them. The constructor resolves and type-checks each view, and unbind nulls the
 * same fields, throwing if the binding was already cleared.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EventRaterUnCreatorAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EventRaterUnCreatorAdapter.ViewHolder target;

    /**
     * Each lookup throws if its id is missing under source or the view is not of the stated class,
     * so the row layout must provide all four ids.
     */
    @UiThread
    public EventRaterUnCreatorAdapter$ViewHolder_ViewBinding(EventRaterUnCreatorAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_header, "field 'mCivIcon'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
        target.mIvAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'mIvAddFollow'", ImageView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventRaterUnCreatorAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran; the target is cleared before the fields, so a
        // repeated call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCivIcon = null;
        target.mTvName = null;
        target.mIvAddFollow = null;
        target.mTvIntro = null;
    }
}
