/*
 * Turns connectivity-change broadcasts into EventBus events. On each CONNECTIVITY_ACTION it posts
 * a type-changed event carrying the active network's type, or -1 when there is none. It posts a
 * connected event on the change from no network to some network, and a disconnected event whenever
 * no network is active. lastType remembers the previous state so that switching between networks
 * does not repeat the connected event.
 */
package com.fenmeren.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenmeren.app.FoundationEvents;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 监听网络连接变化，并通过EventBus发送网络状态消息
 * <p>
 */
public class NetworkStateBroadcastReceiver extends BroadcastReceiver {
    /**
     * -1 means no network was seen; the field starts that way, so the first broadcast with an
     * active network also posts a connected event.
     */
    private int lastType = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            int type = networkInfo.getType();
            // The type change is posted before the connected event, so subscribers learn the new
            // type first.
            postTypeChanged(type);
            if (lastType == -1) {
                postConnected();
            }
            lastType = type;
        } else {
            // Disconnected is posted on every broadcast with no active network, even when the
            // previous state was already disconnected.
            postTypeChanged(-1);
            postDisconnected();
            lastType = -1;
        }
    }

    private void postDisconnected() {

        // 6: 网络断开
        FoundationEvents message = new FoundationEvents(FoundationEvents.EVENT_NETWORK_NONE);

        EventBus.getDefault().post(message);
    }

    private void postConnected() {

        // 5: 网络已连接
        FoundationEvents message = new FoundationEvents(FoundationEvents.EVENT_NETWORK_APPEAR);

        EventBus.getDefault().post(message);

    }

    private void postTypeChanged(int type) {
        // 4: 网络类型变化
        FoundationEvents message = new FoundationEvents(FoundationEvents.EVENT_NET_CHANGED);
        // intArg carries the ConnectivityManager network type, or -1 for no network.
        message.intArg = type;

        EventBus.getDefault().post(message);
    }
}
