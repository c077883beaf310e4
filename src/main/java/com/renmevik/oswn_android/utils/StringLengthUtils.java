/*
 * Counts a string character by character, weighting ASCII as 1 and everything else as 2.
 */
package com.renmevik.oswn_android.utils;

/**
 * Length of a title as its limit counts it: a Chinese character, or any other character outside
 * ASCII, counts 2, the rest 1.
 */
public class StringLengthUtils {

    public static int getLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // For example, "ab中" counts 1 + 1 + 2 = 4; a character outside the basic plane is two
            // chars and counts 4.
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
