/*
 * A WebView that reports its scroll position to three optional listeners. onOverScrolled tracks
 * whether the view is clamped at the top or bottom and tells ScanScrollListener; onScrollChanged
 * compares the scaled content height with the visible bottom to tell ScrollListener about the ends
 * and each offset; onTouchEvent uses the top flag and the drag distance from the touch-down point
 * to drive TouchListener.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NoticeScrollWebView extends WebView {

    public ScrollListener scrollListener ;

    //是否滚动到最顶部
    private boolean atTop = true;
    //是否滚动到最底部
    private boolean atBottom = false;
    private ScanScrollListener scanScrollListener;

    public void setScanScrollChangedListener(ScanScrollListener scanChangedListener) {
        this.scanScrollListener = scanChangedListener;
    }

    public void setScrollListener(ScrollListener listener){
        this.scrollListener = listener;
    }

    private void dispatchScrollState() {
        // When neither flag is set nothing is reported.
        if (atTop) {
            if (scanScrollListener != null) {
                scanScrollListener.onScrolledToTop();
            }
        } else if (atBottom) {
            if (scanScrollListener != null) {
                scanScrollListener.onScrolledToBottom();
            }
        }

    }

    /**
     * 滚动越界
     * @param scrollX x方向上滚动距离
     * @param scrollY y方向上的滚动距离
     * @param clampedX 是否超过内容x方向极限
     * @param clampedY 是否超过内容y方向的极限
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At scrollY 0 a clamped vertical scroll means the top was hit; at any other offset it
        // means the bottom.
        if (scrollY == 0) {
            this.atTop = clampedY;
            this.atBottom = false;
        } else {
            this.atTop = false;
            this.atBottom = clampedY;
        }
        dispatchScrollState();
    }

    public void setOnTouchLinstenter(TouchListener listener){
        this.touchListener = listener;
    }

    private float touchStartY;
    private TouchListener touchListener;

    public NoticeScrollWebView(Context context) {
        super(context);
    }

    public NoticeScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Content height is scaled by getScale to screen pixels and compared with the visible
            // bottom; within 1 pixel counts as the end.
            if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
                // 已经处于底端
                scrollListener.onPageEnd(l, t, oldl, oldt);
            } else if (getScrollY() == 0) {
                // 已经处于顶端
                scrollListener.onPageTop(l, t, oldl, oldt);
            } else {
                scrollListener.scrollHeight(t);
            }
        }
        // scrollHeight receives every change, including those reported as page end or top.
        if(null != scrollListener)
          scrollListener.scrollHeight(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Releasing more than 50 pixels below the touch-down point while at the top fires
                // onFinsh; atTop starts true, so this works before any over-scroll.
                if (atTop && touchListener != null ) {
                    if(event.getY() - touchStartY > 50){
                        touchListener.onFinsh();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While away from the top, a drag above the touch-down point passes the negative
                // distance to onMove, e.g. -30 for 30 pixels up.
                if (!atTop && touchListener != null ) {
                    if(event.getY() - touchStartY < 0){
                        touchListener.onMove(event.getY() - touchStartY);
                    }
                }

                break;
        }
        // The event is always passed on, so the listeners only observe and never consume the
        // touch.
        return super.onTouchEvent(event);
    }

    public interface ScrollListener {

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);
        void scrollHeight(int h);
    }

    public interface TouchListener {

        void onMove(float h);

        void onFinsh();
    }

    public interface ScanScrollListener {
        void onScrolledToTop();
        void onScrolledToBottom();
    }
}
