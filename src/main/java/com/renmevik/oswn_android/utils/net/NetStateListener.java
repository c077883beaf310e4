/*
 * Callbacks that NetStateReceiver makes on the main thread for network changes.
 */
package com.renmevik.oswn_android.utils.net;

/**
 * Told when the device gets a network and when it loses it.
 */
public interface NetStateListener {
    void onNetConnected(NetType type);

    void onNetDisconnected();
}
