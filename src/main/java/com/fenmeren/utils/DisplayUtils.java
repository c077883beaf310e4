/*
 * Static helpers that read the application context from ContextHolder on every call, so they throw
 * a NullPointerException before ContextHolder.init has run. Screen size comes from the resources'
 * display metrics, and getProcessName matches this process id against the running app processes.
 */
package com.fenmeren.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.ContextHolder;

/**
 * Screen size, soft keyboard and process helpers on the application context.
 */
public class DisplayUtils {

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        return ContextHolder.getInstance().getContext().getResources().getDisplayMetrics();
    }

    /**
     * Focuses the field and shows the soft keyboard for it.
     */
    public static void showSoftInput(EditText editText) {
        // Focus is requested first because the keyboard attaches to the focused view.
        // SHOW_IMPLICIT leaves the system free to decline.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * @return the name of the process this code runs in, or null when it can't be found
     */
    public static String getProcessName() {
        Context context = ContextHolder.getInstance().getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, which is treated the same as a missing service.
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
