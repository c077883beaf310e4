/*
 * Receives view-level notices about focus, selection, overscroll, scroll range, title changes,
 * stopping, and touch down and up, and offers selected text and focus clearing. Touch callbacks
 * carry a rectangle for the point and region, a radius, a type and a short pressure level.
 */
package com.tencent.smtt.export.external.interfaces;

import android.graphics.Rect;

public interface WebViewHandler {
    /**
     * Five int state codes, 0 to 4; none of the methods here take them.
     */
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;
    int STATE_PENDING = 2;
    int STATE_DONE = 3;
    int STATE_ERROR = 4;
    /**
     * Short constants from -1 to 1, the same type as the pressureLevel parameter of onTouchDown
     * and onTouchUp.
     */
    short UNKNOWN = -1;
    short NORMAL = 0;
    short LARGE = 1;

    void clearFocus();

    String getSelectedText();

    void onFocusChanged(Rect area, boolean hasFocus);

    void onOverscroll(String param, boolean overscrolled);

    void onScrollRangeChanged(int x, int y);

    void onSelectionChanged(Rect begin, Rect end);

    void onStopped();

    void onTitleChanged(String title, String url, int progress);

    void onTouchDown(Rect touchPoint, Rect touchRegion, int touchRadius, int touchType, short pressureLevel);

    void onTouchUp(Rect touchPoint, Rect touchRegion, int touchRadius, int touchType, short pressureLevel);
}
