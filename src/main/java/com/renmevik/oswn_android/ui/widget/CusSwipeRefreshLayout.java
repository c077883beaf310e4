/*
 * SwipeRefreshLayout that gives up a gesture once it turns clearly sideways, leaving it to
 * horizontally scrolling children. DOWN stores the start point, and each MOVE is measured against
 * it. touchHandled marks an abandoned gesture until the next DOWN, UP or CANCEL.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 开放的SwipeRefreshLayout 控制是否拦截事件
 */

public class CusSwipeRefreshLayout extends SwipeRefreshLayout {
    /** 横向滑动距离大于这个值就放弃垂直下拉 */
    private final int touchSlop;

    /** 手指按下时横坐标 */
    private float downX;

    /** 手指按下时纵坐标 */
    private float downY;

    /** 已经放弃下拉 */
    private boolean touchHandled;

    public CusSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchHandled = false;
                downY = event.getY();
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                touchHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // After giving up, every further move goes to the children, even if the finger
                // turns vertical.
                if (touchHandled) return false;
                float y = event.getY();
                float x = event.getX();
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);
                //横向滑动距离大于touchSlop，且大于Y轴的滑动距离
                if (dx > touchSlop && dx > dy) {
                    //结束这一次事件
                    touchHandled = true;
                    // Example: touchSlop 8 with dx 20, dy 5 gives up; dx 20, dy 30 does not.
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchHandled = false;
        }
        // All other cases keep the normal pull-to-refresh interception.
        return super.onInterceptTouchEvent(event);
    }
}
