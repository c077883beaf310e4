/*
 * Doubles every backslash, so a\b becomes a\\b; a null input throws.
 */
package com.renmevik.oswn_android.ui.activity.project;

public class BackslashEscaper {
    public static String escapeBackslashes(String input) {
        return input.replace("\\", "\\\\");
    }
}
