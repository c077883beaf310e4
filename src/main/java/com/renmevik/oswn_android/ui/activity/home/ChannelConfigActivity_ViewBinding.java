/*
 * Binds the channel grid RecyclerView of ChannelConfigActivity from the activity's decor view or a
 * given root, and clears it again on unbind.
 */
package com.renmevik.oswn_android.ui.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ChannelConfigActivity_ViewBinding implements Unbinder {

    private ChannelConfigActivity target;

    @UiThread
    public ChannelConfigActivity_ViewBinding(ChannelConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelConfigActivity_ViewBinding(ChannelConfigActivity target, View source) {
        this.target = target;

        // Throws if rv_chanel is missing or is not a RecyclerView, naming the field in the
        // message.
        target.mRvChannelList = Utils.findRequiredViewAsType(source, R.id.rv_chanel, "field 'mRvChannelList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelConfigActivity target = this.target;
        // A second unbind fails instead of doing nothing, because target is nulled on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRvChannelList = null;
    }
}
