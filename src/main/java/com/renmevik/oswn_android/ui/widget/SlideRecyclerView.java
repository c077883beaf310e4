/*
 * A RecyclerView whose rows can slide left to uncover a menu, which is the second of a row's
 * exactly two children. onInterceptTouchEvent records the touched row on down and claims the
 * gesture once it is clearly horizontal, by speed or by distance. onTouchEvent then scrolls that
 * row between 0 and the menu width. On release, a Scroller animates the row fully open or shut,
 * with computeScroll applying each step. slideView, touchedPosition, menuWidth and isSliding carry
 * the gesture between these methods, and the layout manager must be a LinearLayoutManager because
 * it is cast to one.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    private static final String TAG = "SlideRecyclerView";
    private static final int NO_POSITION = -1;
    private static final int NO_WIDTH = -1;
    private static final int MIN_FLING_VELOCITY = 600;
    private int touchedPosition;
    private ViewGroup slideView;
    private int touchSlop;
    private float downX, downY;
    private int menuWidth;
    private float lastX;
    private boolean isSliding;
    private Rect hitRect;
    private Scroller scroller;

    private VelocityTracker velocityTracker;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    private void addVelocityMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void resetOpenedView() {
        if (slideView != null && slideView.getScrollX() != 0) {
            slideView.scrollTo(0, 0);
        }
    }

    /**
     * Walks the children from last to first and turns the hit child's index into an adapter
     * position by adding the first visible position. For example, with first visible 10, a hit on
     * child 2 gives 12, and the down handler later subtracts 10 again to reach child 2. The Rect
     * is kept and reused across calls.
     */
    public int pointToPosition(int x, int y) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        if (hitRect == null) {
            hitRect = new Rect();
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(hitRect);
                if (hitRect.contains(x, y)) {
                    return firstVisiblePosition + i;
                }
            }
        }
        return NO_POSITION;
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; each call moves the row to the scroller's current offset and
        // invalidates again until the animation ends.
        if (scroller.computeScrollOffset()) {
            slideView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        addVelocityMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settle animation, so the row stays where it is and the new
                // gesture starts from that offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = downX = x;
                downY = y;
                touchedPosition = pointToPosition(x, y);
                if (touchedPosition != NO_POSITION) {
                    ViewGroup oldSlideView = slideView;
                    slideView = (ViewGroup) getChildAt(touchedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    // Touching a different row snaps the previously slid row shut.
                    if (oldSlideView != null && slideView != oldSlideView) {
                        if (oldSlideView.getScrollX() != 0) oldSlideView.scrollTo(0, 0);
                    }
                    // Sliding is enabled only for rows with exactly two children, and the menu
                    // width is the second child's width; any other row gets NO_WIDTH.
                    if (slideView.getChildCount() == 2) {
                        menuWidth = slideView.getChildAt(1).getWidth();
                    } else {
                        menuWidth = NO_WIDTH;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocity is in pixels per second, so the gesture is claimed when it moves
                // sideways faster than 600 px/s and faster than it moves vertically.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                if (Math.abs(xVelocity) > MIN_FLING_VELOCITY && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSliding = true;
                    return true;
                }
                // Otherwise the gesture is claimed once the finger has moved at least the touch
                // slop horizontally and farther horizontally than vertically. Returning true sends
                // the rest of the gesture to onTouchEvent.
                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    isSliding = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures that were not claimed as a slide close any open row and fall back to normal
        // list scrolling.
        if (!isSliding || touchedPosition == NO_POSITION) {
            resetOpenedView();
            releaseVelocityTracker();
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        addVelocityMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (menuWidth != NO_WIDTH) {
                    // dx is positive when the finger moves left. A move is applied only if the new
                    // offset stays above 0 and at most menuWidth: at offset 0 with a 200 px menu,
                    // a 30 px move left gives 30. lastX advances even when a move is refused.
                    float dx = lastX - x;
                    if (slideView.getScrollX() + dx <= menuWidth && slideView.getScrollX() + dx > 0) {
                        slideView.scrollBy((int) dx, 0);
                    }
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (menuWidth != NO_WIDTH) {
                    final int scrollX = slideView.getScrollX();
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity();
                    // A leftward fling faster than 600 px/s opens the row, and a rightward one of
                    // at least 600 px/s closes it. A slower release opens the row once it is at
                    // least half the menu width open. The duration in ms equals the distance, so
                    // with a 200 px menu and offset 120 the row opens over 80 px in 80 ms.
                    if (xVelocity < -MIN_FLING_VELOCITY) {
                        scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                    } else if (xVelocity >= MIN_FLING_VELOCITY) {
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else if (scrollX >= menuWidth / 2) {
                        scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                    } else {
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    }
                    invalidate();
                }
                // Clearing the gesture state here makes the next gesture start fresh.
                menuWidth = NO_WIDTH;
                isSliding = false;
                touchedPosition = NO_POSITION;
                releaseVelocityTracker();
                break;
        }
        return true;
    }
}
