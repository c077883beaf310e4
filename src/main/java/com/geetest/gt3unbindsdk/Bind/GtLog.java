package com.geetest.gt3unbindsdk.Bind;

import android.util.Log;

public class GtLog {
    public static boolean debug = false;

    /**
     * Logs at info level only while debug is on, which it is not by default.
     */
    public static void log(String title, String message) {
        if (debug) {
            Log.i(title, message);
        }
    }

    public static void setDebug(boolean debug) {
        GtLog.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
