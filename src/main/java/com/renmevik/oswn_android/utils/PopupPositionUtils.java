/*
 * Measures the popup's natural size and works out from the anchor's screen position where a
 * top-end gravity popup should sit.
 */
package com.renmevik.oswn_android.utils;

import android.view.View;

/**
 * Where a popup goes beside the view that opens it.
 */
public class PopupPositionUtils {

    /**
     * Offsets for showAtLocation with Gravity.TOP | Gravity.END: x from the screen's right edge so
     * that the popup's right edge lines up with the anchor's, y below the anchor, or above it when
     * the space below is too small.
     */
    public static int[] calculatePopupLocation(View anchor, View popupView) {
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int screenWidth = ScreenUtils.getScreenWidth(anchor.getContext());
        int screenHeight = ScreenUtils.getScreenHeight(anchor.getContext());
        // Measuring with an unspecified spec gives the popup's natural height before it is shown.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupView.getMeasuredHeight();
        int below = anchorLocation[1] + anchor.getHeight();
        int[] position = new int[2];
        // With a 1080 px screen and an anchor at x 900 that is 100 px wide, the offset is 80 px
        // from the right edge.
        position[0] = screenWidth - (anchorLocation[0] + anchor.getWidth());
        // On a 2000 px screen with an anchor at y 1700 that is 100 px tall, only 200 px are left
        // below; a 300 px popup then goes at y 1400, above the anchor.
        position[1] = screenHeight - below < popupHeight ? anchorLocation[1] - popupHeight : below;
        return position;
    }
}
