/*
 * Reports whether a click comes at least one second after the previous call; every call, allowed
 * or not, restarts that interval, which is shared app-wide.
 */
package com.renmevik.oswn_android.utils;

public class ClickThrottle {
    private static final int CLICK_INTERVAL_MS = 1000;
    private static long lastClickTime;
    
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowed = (currentTime - lastClickTime) >= CLICK_INTERVAL_MS;
        lastClickTime = currentTime;
        return isAllowed;
    }
}
