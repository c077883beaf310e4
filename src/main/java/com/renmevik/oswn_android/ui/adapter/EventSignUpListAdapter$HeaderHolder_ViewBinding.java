/*
 * Binds a header holder's two count TextViews to their views in the header layout and releases
 * them again, through ButterKnife's Unbinder. The constructor looks up each view by id in the
 * source view and assigns it to the holder, and unbind must come after it.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class EventSignUpListAdapter$HeaderHolder_ViewBinding implements Unbinder {
    private EventSignUpListAdapter.HeaderHolder target;

    @UiThread
    public EventSignUpListAdapter$HeaderHolder_ViewBinding(EventSignUpListAdapter.HeaderHolder target, View source) {
        this.target = target;
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvCount'", TextView.class);
        target.mTvPassCount = Utils.findRequiredViewAsType(source, R.id.tv_pass_count, "field 'mTvPassCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventSignUpListAdapter.HeaderHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvCount = null;
            target.mTvPassCount = null;
        }
    }
}
