/*
 * Strips markup from editor HTML with one regular expression so that two texts can be compared.
 */
package com.renmevik.oswn_android.utils;

/**
 * The editor's HTML as text to compare: the tags dropped, entities left as written.
 */
public class HtmlUtils {

    public static String htmlToText(String html) {
        // A null input gives an empty string, so callers can compare the result without checking.
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "");
    }
}
