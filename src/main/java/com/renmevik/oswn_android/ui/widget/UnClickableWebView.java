/*
 * A WebView that renders content but returns false from onTouchEvent. It consumes no touch, so
 * taps and drags are not handled by the page and pass to the views beneath it.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 不可点击的Webview
 */
public class UnClickableWebView extends WebView {

    public UnClickableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UnClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public UnClickableWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
