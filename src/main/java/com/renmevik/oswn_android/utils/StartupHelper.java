/*
 * Logs startup, sign-in, sign-out and page start and end through Log.d, sending nothing off the
 * device.
 */
package com.renmevik.oswn_android.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the usage-statistics SDK that the app starts at launch (page views and the signed-in
 * user): no statistics service can be had here, so it only logs what it would report.
 */
public final class StartupHelper {

    private static final String TAG = "StartupHelper";

    /**
     * The id is kept only so that the sign-out log can say which user left.
     */
    private static String userId;

    public static void init(Context context) {
        Log.d(TAG, "init " + context.getPackageName());
    }

    public static void saveUserId(String id) {
        userId = id;
        Log.d(TAG, "sign in " + id);
    }

    public static void clearUserId() {
        Log.d(TAG, "sign off " + userId);
        // Cleared after logging, so a second sign-out logs null.
        userId = null;
    }

    public static void onPageStart(Context context) {
        Log.d(TAG, "page start " + context);
    }

    public static void onPageEnd(Context context) {
        Log.d(TAG, "page end " + context);
    }
}
