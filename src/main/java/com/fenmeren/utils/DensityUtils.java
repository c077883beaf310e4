/*
 * Converts sizes between dp and pixels by multiplying or dividing by the display density. The
 * density comes from a passed Context, or from the Context that ContextHolder holds. Every method
 * adds 0.5 before the int cast, so positive values round to the nearest whole number.
 */
package com.fenmeren.utils;

import android.content.Context;

import app.ContextHolder;

public class DensityUtils {
    public static int dpToPx(float dpValue) {
        float scale = getDensity();
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so the result is 28 px.
        return (int) (dpValue * scale + 0.5F);
    }

    public static int dpToPx(float dpValue, Context context) {
        float scale = getDensity(context);
        return (int) (dpValue * scale + 0.5F);
    }

    private static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getDensity() {
        return ContextHolder.getInstance().getContext().getResources().getDisplayMetrics().density;
    }

    public static int pxToDp(float pxValue) {
        float scale = getDensity();
        // Example: 28 px at density 2.75 gives 10.18 + 0.5 = 10.68, which the cast truncates to 10
        // dp.
        return (int) (pxValue / scale + 0.5F);
    }

    public static int pxToDp(float pxValue, Context context) {
        float scale = getDensity(context);
        return (int) (pxValue / scale + 0.5F);
    }

    /**
     * Uses the same arithmetic as pxToDp; only the name differs.
     */
    public static int pxToDp2(float pxValue) {
        float scale = getDensity();
        return (int) (pxValue / scale + 0.5F);
    }

    public static int pxToDp2(float pxValue, Context context) {
        float scale = getDensity(context);
        return (int) (pxValue / scale + 0.5F);
    }

    public static int dpToPx2(float dpValue) {
        float scale = getDensity();
        return (int) (dpValue * scale + 0.5F);
    }

    public static int dpToPx2(float dpValue, Context context) {
        float scale = getDensity(context);
        return (int) (dpValue * scale + 0.5F);
    }
}
