/*
 * Fills the time and content text views of a NoticeMsgListAdapter.ViewHolder from its row and
 * clears them again. The constructor finds tv_time and tv_content in source as TextViews. unbind
 * nulls both fields and the target, and a second call throws IllegalStateException.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class NoticeMsgListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind; that null is the only marker that the binding has been released.
     */
    private NoticeMsgListAdapter.ViewHolder target;

    @UiThread
    public NoticeMsgListAdapter$ViewHolder_ViewBinding(NoticeMsgListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NoticeMsgListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTime = null;
        target.mTvContent = null;
    }
}
