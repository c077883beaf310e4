/*
 * Two string helpers: an e-mail check that rejects empty text and trims spaces before the library
 * check, and an escaper for JavaScript string literals.
 */
package com.renmevik.oswn_android.utils;

import android.text.TextUtils;

import com.fenmeren.utils.StringUtils;

/**
 * Checks of e-mail addresses, and text made safe to put in a JavaScript string.
 */
public class EmailUtils {
    public static boolean isEmail(String text) {
        // Null and empty text give false, and surrounding spaces are trimmed before the check.
        return !TextUtils.isEmpty(text) && StringUtils.isEmail(text.trim());
    }

    /**
     * Escapes backslashes, quotes and line breaks, so the text can stand inside '...' or "..."
     * in a script the web view runs.
     */
    public static String toJsString(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters other than these five are copied unchanged.
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
