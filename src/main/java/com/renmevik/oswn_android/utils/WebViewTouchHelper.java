/*
 * Lets a WebView keep horizontal drags while handing vertical drags to its parent. Each touch
 * starts with the parent barred from intercepting, and each move compares the offsets from the
 * touch-down point.
 */
package com.renmevik.oswn_android.utils;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class WebViewTouchHelper {
    public static void attachScrollInterceptor(WebView webView) {
        webView.setOnTouchListener(new View.OnTouchListener() {
            private float xDistance, yDistance, lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        xDistance = Math.abs(event.getX() - lastX);
                        yDistance = Math.abs(event.getY() - lastY);
                        // Vertical movement that is equal or larger releases the parent, which can
                        // then take over the gesture; returning false still lets the WebView
                        // handle every event.
                        if (xDistance > yDistance) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);

                        }else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);

                        }
                        break;
                }
                return false;
            }
        });
    }
}
