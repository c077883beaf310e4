/*
 * Copies text to the system clipboard through the application context.
 */
package com.renmevik.oswn_android.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.renmevik.oswn_android.app.OSWNApplication;

/**
 * Device services the comment lists use.
 */
public class TDevice {

    public static void copyTextToBoard(String text) {
        ClipboardManager clipboard = (ClipboardManager) OSWNApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, only the plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
