/*
 * Scroll view that calls a ScrollListener whenever its content scrolls and whenever a finger moves
 * across it. One drag can trigger the callback twice: once from the move event and once from the
 * scroll offset change it causes. The listener learns only that something moved, not how far.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MonitorScrollView extends ScrollView {
    /**
     * 滑动监听
     */
    private ScrollListener scrollListener;

    public MonitorScrollView(Context context) {
        super(context);
    }

    public MonitorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Runs for every offset change, including scrolls made from code such as scrollTo.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScrolled();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Move events are reported to the listener and then passed on to ScrollView's own drag
        // handling, so finger drags also scroll the view.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && scrollListener != null) {
            scrollListener.onScrolled();
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollChanged(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * MonitorLinearLayout uses this same callback type.
     */
    public interface ScrollListener {
        void onScrolled();
    }
}
