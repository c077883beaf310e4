/*
 * Registers one NetworkStateBroadcastReceiver and an EventBus subscriber the first time a listener
 * is added; both then stay registered. The receiver's FoundationEvents arrive on the main thread,
 * where the last network type is stored and connect or disconnect calls go to every listener.
 */
package com.renmevik.oswn_android.utils.net;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.fenmeren.app.FoundationEvents;
import com.fenmeren.net.NetworkStateBroadcastReceiver;
import com.renmevik.oswn_android.app.OSWNApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the network messages of NetworkStateBroadcastReceiver (4 type changed, 5 connected,
 * 6 disconnected) to the screens listening; the receiver is registered with the first listener.
 */
public class NetStateReceiver {
    static final int MSG_TYPE_CHANGED = 4;
    static final int MSG_CONNECTED = 5;
    static final int MSG_DISCONNECTED = 6;

    /**
     * A copy-on-write list lets a listener remove itself while the list is being iterated.
     */
    private static final List<NetStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A single instance serves as the EventBus subscriber, because onNetMessage is an instance
     * method.
     */
    private static final NetStateReceiver subscriber = new NetStateReceiver();
    private static NetworkStateBroadcastReceiver receiver;
    private static NetType type = NetType.NONE;

    public static synchronized void addListener(NetStateListener listener) {
        // Synchronised so that two first calls can't register the receiver twice.
        if (receiver == null) {
            receiver = new NetworkStateBroadcastReceiver();
            EventBus.getDefault().register(subscriber);
            OSWNApplication.getContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // A listener added twice is kept once and called once per message.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(NetStateListener listener) {
        listeners.remove(listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetMessage(FoundationEvents message) {
        switch (message.what) {
            case MSG_TYPE_CHANGED:
                // The type is only stored here; a connected message reports the last type stored,
                // which is NONE until a type message arrives.
                type = NetType.of(message.intArg);
                break;
            case MSG_CONNECTED:
                for (NetStateListener listener : listeners) {
                    listener.onNetConnected(type);
                }
                break;
            case MSG_DISCONNECTED:
                for (NetStateListener listener : listeners) {
                    listener.onNetDisconnected();
                }
                break;
            default:
                break;
        }
    }
}
