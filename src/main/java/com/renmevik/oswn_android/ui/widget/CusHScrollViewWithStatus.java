/*
 * HorizontalScrollView that reports when a scroll comes to rest at its start or end.
 * startScrollCheck polls scrollX every checkDelay ms until two reads match, then tells the
 * listener if the view is at x = 0 or at the content's end. A stop anywhere else reports nothing.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 带有状态的Hor ScrollView
 */
public class CusHScrollViewWithStatus extends HorizontalScrollView {
    public CusHScrollViewWithStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScrollCheck() {
        lastScrollX = getScrollX();
        postDelayed(scrollCheckRunnable, checkDelay);
        computeChildrenWidth();
    }

    private void computeChildrenWidth() {
        // The width sum is cached; while it is 0 (children not laid out yet) it is recomputed on
        // the next call.
        if (childrenWidth > 0) return;
        for (int i=0; i<getChildCount(); i++) {
            childrenWidth += getChildAt(i).getWidth();
        }
    }

    private Runnable scrollCheckRunnable = new Runnable() {
        @Override
        public void run() {
            int x =  getScrollX();
            if (lastScrollX -  x == 0) {
                //简单做下非空判断
                if (scrollStopListener == null) {
                    return;
                }
                //也可以将drawRect定义为类的属性节省内存
                Rect drawRect = new Rect();
                getDrawingRect(drawRect);
                //在ScrollView的起始和结束位置做一个回调（可以用来实现分页）
                if (getScrollX() == 0) {
                    scrollStopListener.onScrollToStart();
                } else if (childrenWidth + getPaddingLeft() + getPaddingRight() == drawRect.right) {
                    scrollStopListener.onScrollToEnd();
                }
            } else {
                // Still moving: keep the new position and check again later.
                lastScrollX = getScrollX();
                postDelayed(scrollCheckRunnable, checkDelay);
            }
        }
    };

    private int lastScrollX;
    private int checkDelay = 100;
    private int childrenWidth = 0;

    private OnScrollStopListener scrollStopListener;

    public interface OnScrollStopListener {
        void onScrollToStart();
        void onScrollToEnd();
    }

    public void setOnScrollStopListener(OnScrollStopListener listener) {
        scrollStopListener = listener;
    }
}
