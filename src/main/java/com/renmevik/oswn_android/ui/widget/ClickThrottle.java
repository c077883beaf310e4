/*
 * Reports whether a click comes within 500 ms of the last accepted one. Only accepted clicks move
 * the static timestamp, so every caller shares one window.
 */
package com.renmevik.oswn_android.ui.widget;

/**
 * 此类处理快速点击事件
 *
 */

public class ClickThrottle {

    public ClickThrottle() {
    }

    // 两次连续点击时间间隔500ms
    private static final int SPACE_TIME = 500;
    private static long lastClickTime;



    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long costTime =  currentTime - lastClickTime;
        if(costTime < SPACE_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


}
