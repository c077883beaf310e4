/*
 * Adds a dp-to-pixel conversion that takes Resources to the inherited helpers.
 */
package com.renmevik.oswn_android.utils;

import android.content.res.Resources;

/**
 * dp/px conversions of the app; the plain ones are those of com.fenmeren.utils.DensityUtils.
 */
public class DensityUtils extends com.fenmeren.utils.DensityUtils {

    public static int dpToPx(Resources resources, float dpValue) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5, giving 5.
        return (int) (dpValue * resources.getDisplayMetrics().density + 0.5F);
    }
}
