/*
 * Wraps a Listener: it clears the shared zxidPending flag when a zxid message arrives, then
 * forwards every message unchanged.
 */
package com.zx.core;

import com.zx.module.base.Listener;

public class ZxidMessageFilter implements Listener {
    public final Listener listener;
    public final CoreState state;

    public ZxidMessageFilter(CoreState state, Listener listener) {
        this.state = state;
        this.listener = listener;
    }
    @Override
    public void onMessage(String type, String msg) {
        // type must be non-null; either name counts as a received zxid.
        if (type.equals("zxid") || type.equals("MESSAGE_ON_ZXID_RECEIVED")) {
            state.zxidPending.set(false);
        }
        listener.onMessage(type, msg);
    }
}
