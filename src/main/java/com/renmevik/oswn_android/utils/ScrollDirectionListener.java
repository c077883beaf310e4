/*
 * Turns RecyclerView scrolling into show and hide callbacks: downward scrolling while shown, or
 * upward while hidden, adds up, and passing 20 pixels flips the state and calls the listener once.
 */
package com.renmevik.oswn_android.utils;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollDirectionListener extends RecyclerView.OnScrollListener {
    private static final int SCROLL_THRESHOLD = 20;
    private int scrollOffset = 0;
    private boolean isShown = true;
    private OnScrollVisibilityListener listener;

    public interface OnScrollVisibilityListener {
        void onShow();
        void onHide();
    }

    public ScrollDirectionListener(OnScrollVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The total is checked before this call's dy is added, so the flip comes one event late:
        // dy 15 then 10 reach 25, and the third call hides.
        if (scrollOffset > SCROLL_THRESHOLD && isShown) {
            // 向下滑动超过阈值，隐藏控件
            listener.onHide();
            isShown = false;
            scrollOffset = 0;
        } else if (scrollOffset < -SCROLL_THRESHOLD && !isShown) {
            // 向上滑动超过阈值，显示控件
            listener.onShow();
            isShown = true;
            scrollOffset = 0;
        }

        // 更新滑动偏移量
        if ((isShown && dy > 0) || (!isShown && dy < 0)) {
            scrollOffset += dy;
        }
    }
}
