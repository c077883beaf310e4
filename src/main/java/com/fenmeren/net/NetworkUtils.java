/*
 * Static checks of the device's active network through ConnectivityManager, which is taken from
 * the context that ContextHolder holds. When the service or the active network is missing, each
 * check returns false, or -1 for the type.
 */
package com.fenmeren.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ContextHolder;

/**
 * @描述 网络相关
 */
public class NetworkUtils {

    /**
     * @return true 移动网络连接, false 断开连接
     */
    public static boolean isMobileConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) ContextHolder.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Matches the type of the active network only; unlike isNetworkConnected, it does not
            // check isConnected.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 网络连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) ContextHolder.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断wifi连接是否可用
     */
    public static boolean isWifiConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) ContextHolder.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    public static int getNetworkType() {
        ConnectivityManager cm =
                (ConnectivityManager) ContextHolder.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                // A ConnectivityManager TYPE_ constant such as TYPE_WIFI; -1 below means no active
                // network.
                return networkInfo.getType();
            }
        }
        return -1;
    }
}
