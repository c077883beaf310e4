/*
 * RecyclerView for horizontal lists inside a vertically scrolling parent. On DOWN it blocks the
 * parent from intercepting. On each MOVE it unblocks only when vertical travel passes touchSlop
 * and horizontal travel stays under twice touchSlop.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

public class CustomHorizontalRecyclerView extends RecyclerView {

    private int touchSlop;

    public CustomHorizontalRecyclerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    public CustomHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }


    /**
     * The touch-down point, truncated to int, against which every move is measured.
     */
    int downX, downY;


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int offX = (int) e.getX();
                int offY = (int) e.getY();

                /*
                  纵向滑动明显时交还给父布局拦截，否则继续由自身处理
                 */
                if (Math.abs(offY - downY) > touchSlop
                        && Math.abs(offX - downX) < touchSlop * 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);

                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                Log.e("tag", getParent().toString() + "<-------------------");

                break;
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        // The event still goes to RecyclerView, so its own scrolling runs either way.
        return super.onTouchEvent(e);
    }
}
