/*
 * LinearLayout that takes every touch from its children: onInterceptTouchEvent always returns
 * true, so the layout's own onTouchEvent and click listener handle each gesture and no child ever
 * receives a touch.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 子view无法点击的Layout
 * Android 中子view默认都可点击
 */

public class ChildNoClickLayout extends LinearLayout {
    public ChildNoClickLayout(Context context) {
        super(context);
    }

    public ChildNoClickLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildNoClickLayout(Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
