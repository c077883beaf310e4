/*
 * Vertical layout whose first child is a header that scrolls away before the content below it. The
 * whole view scrolls through scrollY, between 0 and mMaxY, which is the header height minus the
 * top offset. Touch handling decides whether a drag belongs to the header, in which case it is
 * intercepted here and applied with scrollBy, or to the children. Pulling down is only taken while
 * the current page's scrollable view is at its top. That view has to be kept current with
 * setCurrentScrollableContainer as pages change, and the listener sees every clamped scroll
 * position.
 */
package com.renmevik.oswn_android.ui.widget.headerViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部 + 下方内容（通常是 ViewPager）的纵向布局：向上滑动时先把头部滑出（留下 topOffset），
 * 头部完全收起后再交给当前页的列表滚动；当前页列表回到顶部后继续下拉会把头部拉回
 */
public class HeaderViewPager extends LinearLayout {

    private ScrollableView mCurrentScrollable;
    private OnScrollListener mOnScrollListener;
    private int mTopOffset;
    private int mMaxY;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header == null) {
            return;
        }
        // How far the view may scroll; e.g. a 300px header with a 50px top offset gives 250, and
        // an offset larger than the header gives 0.
        mMaxY = Math.max(0, header.getMeasuredHeight() - mTopOffset);
        // 内容区高度为可见高度减去头部保留的部分，头部收起后内容正好铺满
        int contentHeight = MeasureSpec.getSize(heightMeasureSpec) - mTopOffset;
        // Measures again with an exact height of header plus content area, so the layout is taller
        // than its visible height by mMaxY.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(header.getMeasuredHeight() + Math.max(contentHeight, 0), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mDownY - ev.getRawY();
                // A drag becomes the header's only after it passes the touch slop and the header
                // can still move that way; dy > 0 means the finger moved up.
                if (Math.abs(dy) > mTouchSlop && canScrollHeader(dy > 0)) {
                    mDragging = true;
                    mLastY = ev.getRawY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Distance since the previous move event, not since the down point, so each event
                // scrolls only by its own step; scrollTo clamps the sum.
                int dy = (int) (mLastY - ev.getRawY());
                mLastY = ev.getRawY();
                scrollBy(0, dy);
                return true;
            default:
                mDragging = false;
                return super.onTouchEvent(ev);
        }
    }

    private boolean canScrollHeader(boolean up) {
        if (up) {
            return getScrollY() < mMaxY;
        }
        return getScrollY() > 0 && isScrollableAtTop();
    }

    private boolean isScrollableAtTop() {
        View view = mCurrentScrollable == null ? null : mCurrentScrollable.getScrollableView();
        // A missing scrollable view counts as being at its top, so the header can then always be
        // pulled back down.
        return view == null || !view.canScrollVertically(-1);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, scrollBy included, ends here and is clamped; e.g. y=400 with mMaxY=250
        // scrolls to 250, and the listener receives 250.
        int target = Math.max(0, Math.min(y, mMaxY));
        super.scrollTo(x, target);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(target, mMaxY);
        }
    }

    public void setCurrentScrollableContainer(ScrollableView scrollable) {
        mCurrentScrollable = scrollable;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setTopOffset(int topOffset) {
        mTopOffset = topOffset;
        // Triggers a new measure so mMaxY and the content height follow the new offset.
        requestLayout();
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /**
     * 提供当前可滚动的视图（列表、WebView 等）
     */
    public interface ScrollableView {
        View getScrollableView();
    }
}
