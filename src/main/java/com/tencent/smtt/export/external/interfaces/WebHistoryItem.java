/*
 * One entry of browsing history: URL, original URL, title, favicon, touch icon URL, an int id,
 * restored and valid flags, and an arbitrary user data object; it can also draw onto a Canvas.
 */
package com.tencent.smtt.export.external.interfaces;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface WebHistoryItem {
    Bitmap getFavicon();

    int getId();

    String getOriginalUrl();

    String getTitle();

    String getTouchIconUrl();

    String getUrl();

    boolean isRestored();

    boolean isValid();

    Object getUserData();

    boolean draw(Canvas canvas, boolean value);

    void setFavicon(Bitmap bitmap);

    void setTitle(String title);

    void setUserData(Object data);
}
