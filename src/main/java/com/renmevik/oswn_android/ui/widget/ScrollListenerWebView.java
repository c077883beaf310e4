/*
 * Adds nothing of its own. Its three constructors pass through to NoticeScrollWebView, which
 * supplies all of its behaviour.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带滚动监听（到顶、到底、滚动高度）的 WebView，监听接口与实现同 NoticeScrollWebView
 */
public class ScrollListenerWebView extends NoticeScrollWebView {

    public ScrollListenerWebView(Context context) {
        super(context);
    }

    public ScrollListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
