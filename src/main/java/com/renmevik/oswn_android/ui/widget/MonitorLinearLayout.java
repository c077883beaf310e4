/*
 * Linear layout that reports finger drags to a listener. Each move event calls the
 * MonitorScrollView.ScrollListener, if one is set, and is then consumed; all other touch actions
 * keep the normal LinearLayout handling.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class MonitorLinearLayout extends LinearLayout {
    public MonitorLinearLayout(Context context) {
        super(context);
    }

    public MonitorLinearLayout(Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorLinearLayout(Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true means LinearLayout never handles move events itself.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (scrollListener != null) {
                scrollListener.onScrolled();
            }
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Null until setOnScrollChanged is called, and null just skips the callback.
     */
    private MonitorScrollView.ScrollListener scrollListener;

    public void setOnScrollChanged(MonitorScrollView.ScrollListener listener) {
        this.scrollListener = listener;
    }
}
