/*
 * Edit text that stops handling touch while disabled, so the event can reach its parents instead.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyChildTitleEditText extends AppCompatEditText {
    public MyChildTitleEditText(Context context) {
        super(context);
    }

    public MyChildTitleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChildTitleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In the base onTouchEvent, a disabled but clickable View still consumes touches, so
        // returning false first lets parents receive them.
        if (!isEnabled()) {
            return false;
        }

        return super.onTouchEvent(event);
    }
}
