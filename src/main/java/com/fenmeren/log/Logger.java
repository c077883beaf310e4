/*
 * Static wrappers over android.util.Log, and all of them do nothing while enabled is false. The
 * methods with no tag argument log under TAG; logVerbose, logDebug, logInfoDefault and logError
 * also prefix the message with a fixed marker and a tab-arrow separator. The other methods log
 * under a tag the caller passes in or under a class's full name. logJson hands the pretty-printing
 * to JsonLog, passing its tag argument as the header line while the log tag stays TAG.
 */
package com.fenmeren.log;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    public static final String TAG = "MyAppLog";

    /**
     * This field is public and mutable, so any caller can silence all output at run time, and
     * every method reads it on each call.
     */
    public static boolean enabled = true;

    public static void logVerbose(String msg) {
        msg = "myAppLog" + "\t>>\t" + msg;
        if (enabled)
            Log.v(TAG, msg);
    }

    public static void logDebug(String msg) {
        msg = "myAppLog" + "\t>>\t" + msg;
        if (enabled)
            Log.d(TAG, msg);
    }

    public static void logInfoByClass(Class<?> clazz, String msg) {
        if (enabled)
            Log.i(clazz.getName(), msg);
    }

    public static void logInfoClass(Class<?> clazz, String msg) {
        if (enabled)
            Log.i(clazz.getName(), msg);
    }

    public static void logInfoWith(String tag, String msg) {
        if (enabled)
            Log.i(tag, msg);
    }

    public static void logInfoFrom(Class<?> clazz, String msg) {
        if (enabled)
            Log.i(clazz.getName(), msg);
    }

    public static void logInfoDefault(String msg) {
        msg = "myAppLog" + "\t>>\t" + msg;
        if (enabled)
            Log.i(TAG, msg);
    }

    public static void logInfoPair(String tag, String content) {
        if (enabled)
            Log.i(tag, content);
    }

    public static void logInfoTagged(String mSimpleName, String s) {
        if (enabled)
            Log.i(mSimpleName, s);
    }

    public static void logInfoByTag(String tag, String msg) {
        if (enabled)
            Log.i(tag, msg);
    }

    public static void logJson(String tag, String msg) {

        // A null or empty tag becomes an empty header, so JsonLog's string concatenation never
        // prints the word null as the first line.
        if (TextUtils.isEmpty(tag)) tag = "";

        if (enabled)
            JsonLog.printJson(TAG, msg, tag);
    }

    public static void logInfoOwner(Class<?> clazz, String msg) {
        if (enabled)
            Log.i(clazz.getName(), msg);
    }

    public static void logError(String msg) {
        msg = "myAppLog" + "\t>>\t" + msg;
        if (enabled)
            Log.e(TAG, msg);
    }
}
