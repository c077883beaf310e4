/*
 * Maps ConnectivityManager's integer network types onto the four kinds the app tells apart.
 */
package com.renmevik.oswn_android.utils.net;

import android.net.ConnectivityManager;

/**
 * Kind of network the device is on.
 */
public enum NetType {
    NONE, WIFI, MOBILE, OTHER;

    /**
     * From a ConnectivityManager network type, -1 for none.
     */
    public static NetType of(int connectivityType) {
        // The -1 for no network is checked first, because it matches no ConnectivityManager
        // constant.
        if (connectivityType == -1) {
            return NONE;
        }
        if (connectivityType == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }
        if (connectivityType == ConnectivityManager.TYPE_MOBILE) {
            return MOBILE;
        }
        // Ethernet, VPN and every other type fall here.
        return OTHER;
    }
}
