/*
 * Writes one border line at debug level; a printer calls it with true before its lines and with
 * false after them.
 */
package com.fenmeren.log;

import android.util.Log;

/**
 * Base of the boxed log printers: the top and bottom borders around a block of "║ " lines.
 */
public class BaseLog {

    public static void printLine(String tag, boolean isTop) {
        if (isTop) {
            Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }
}
