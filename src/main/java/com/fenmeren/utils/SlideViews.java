/*
 * Slides a list of Views together along one axis between minOffset and maxOffset, with the same
 * gesture handling as SlideScroll but positioning the views instead of scrolling their content.
 * Every change goes through applyOffset, which writes the offset as the absolute X or Y of each
 * view, so all registered views share one coordinate and a positive offset moves them right or
 * down. Because applyOffset also records currentOffset, animation frames keep it current and the
 * end listeners only clear the animating flag. Views added later are placed at the current offset
 * at once; removed views keep their last position.
 */
package com.fenmeren.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * mSlideViews = new SlideViews(mContext)
 *        .addView(mWindow.findViewById(R.id.settings))
 *        .setOrientation(VERTICAL)
 *        .setRange(0, mWindow.getHeight() / 3);
 * ...
 *
 * boolean onTouch(View v, MotionEvent event) {
 *      return mSlideViews.onTouch(event);
 * }
 * </pre>
 */
public class SlideViews extends GestureDetector.SimpleOnGestureListener
{
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private GestureDetector gestureDetector;

    private List<View> views;
    private int orientation = HORIZONTAL;
    private int maxOffset;
    private int minOffset;
    /**
     * Updated by every drag step and every animation frame through applyOffset.
     */
    private int currentOffset;
    /**
     * The end last targeted; it starts false, so the first setRange call expands.
     */
    private boolean collapsed;
    private boolean animating;
    private boolean dragging;

    public SlideViews(Context context)
    {
        gestureDetector = new GestureDetector(context, this);
        views = new ArrayList<>();
    }

    public SlideViews setOrientation(@Orientation int orientation) {
        this.orientation = orientation;
        return this;
    }

    private void applyOffset(int offset)
    {
        // Recorded before positioning, so an animation stopped midway leaves currentOffset where
        // the views actually are.
        currentOffset = offset;
        int size = views.size();
        if (orientation == HORIZONTAL) {
            for (int i = 0; i < size; i++) {
                // setX sets the view's position within its parent, so with offset 120 every view's
                // left edge moves to x 120, whatever its previous layout.
                views.get(i).setX(currentOffset);
            }
        } else {
            for (int i = 0; i < size; i++) {
                views.get(i).setY(currentOffset);
            }
        }
    }


    public SlideViews addView(@Nullable View view)
    {
        // Null views are skipped, so lookup results can be passed straight in.
        if (view == null) return this;
        views.add(view);
        if (orientation == HORIZONTAL) {
            // Positions the new view at once so it lines up with views already added; orientation
            // should be set first to pick the right axis.
            view.setX(currentOffset);
        } else {
            view.setY(currentOffset);
        }
        return this;
    }

    @UiThread
    public void expand()
    {
        // An empty list makes expand, collapse and onScroll no-ops, so add views before calling
        // setRange.
        if (animating || views.isEmpty()) return;

        // Already at the end: only the flag changes.
        if (currentOffset == maxOffset) {
            collapsed = false;
            return;
        }

        animating = true;
        ValueAnimator animator = ValueAnimator.ofInt(currentOffset, maxOffset);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                applyOffset((int) animation.getAnimatedValue());
            }
        });

        animator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // currentOffset already equals maxOffset here because each frame went through
                // applyOffset.
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });

        // Set before the animation, so isExpanded reports the target end immediately.
        collapsed = false;
        animator.start();
    }

    @UiThread
    public void collapse()
    {
        if (animating || views.isEmpty()) return;

        if (currentOffset == minOffset) {
            collapsed = true;
            return;
        }

        animating = true;
        ValueAnimator animator = ValueAnimator.ofInt(currentOffset, minOffset);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                applyOffset((int) animation.getAnimatedValue());
            }
        });

        animator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });

        collapsed = true;
        animator.start();
    }

    /**
     * Passes the event to the gesture detector. On UP or CANCEL after a drag
     * it settles to the nearer end and returns true.
     */
    public boolean onTouch(MotionEvent event)
    {
        boolean bUsed = false;
        int action = event.getAction();
        // On an UP that ends a fling, onFling runs inside this call and starts its animation
        // first, so the settle below returns at its animating check.
        bUsed = gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {

            // 拖拽结束，手指抬起，动画归位
            if (dragging) {
                dragging = false;

                // 如果超过了一半执行展开
                if (currentOffset > minOffset + (maxOffset - minOffset) / 2) {
                    // With min 0 and max 300 the threshold is 150: an offset of 151 expands and
                    // 150 collapses.
                    expand();
                } else {
                    collapse();
                }
                bUsed = true;
            }
        }
        return bUsed;
    }

    /**
     * @param min maybe 0
     * @param max maybe width or height
     */
    public SlideViews setRange(int min, int max)
    {
        maxOffset = max;
        minOffset = min;

        if (max < min) {
            // An inverted range becomes a single point: setRange(200, 100) sets both bounds to
            // 200.
            maxOffset = minOffset;
        }

        if (animating)
            return this;

        // Re-applies the remembered end with an animation so the views move onto the new bound.
        if (collapsed) {    // 收缩触发
            collapse();
        } else {
            expand(); // 展开触发
        }
        return this;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY)
    {
        // Velocities are in pixels per second, and in vertical mode the Y velocity is tested;
        // -2500 collapses, while 1500 does nothing and returns false.
        boolean bValue = false;
        if (orientation != HORIZONTAL)
            velocityX = velocityY;
        // Fast fling backwards collapses
        if (velocityX < -2000) {
            collapse();
            bValue = true;
        }
        // Fast fling forwards expands
        else if (velocityX > 2000) {
            expand();
            bValue = true;
        }

        return bValue;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY)
    {
        boolean bUsed = false;

        // 非法检查
        if (animating) {
            return false;
        }

        // 滑动目标 和 事件检查
        if (views.isEmpty() || e1 == null) {
            return false;
        }

        // 事件分拣
        if (e1.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        // 分拣摘要
        int movedY = (int) Math.abs(e2.getY() - e1.getY());
        // Measured from the gesture's down point, not from the previous move.
        int movedX = (int) Math.abs(e2.getX() - e1.getX());

        // Only moves along the orientation are handled, after 50dp unless already dragging
        if (movedX > movedY && orientation == HORIZONTAL) {
            // Before dragging starts, movement must run mainly along the axis and reach 50dp; once
            // dragging, only the direction test remains.
            if (movedX < DensityUtils.dpToPx(50) && !dragging)
                return bUsed;
        } else if (movedX < movedY && orientation == VERTICAL) {
            if (movedY < DensityUtils.dpToPx(50) && !dragging)
                return bUsed;
            distanceX = distanceY;
        } else {
            // Cross-axis or exactly diagonal moves are not handled, even during a drag.
            return bUsed;
        }

        // Round the scrolled distance to whole pixels
        int offset = currentOffset;
        // The detector's distance is previous minus current position, so moving left or up lowers
        // the offset; rounding is half away from zero, so 2.6 subtracts 3 and -2.6 adds 3.
        if (distanceX > 0) {
            offset -= (int) (distanceX + 0.5);
            dragging = true;
        } else if (distanceX < 0) {
            offset -= (int) (distanceX - 0.5);
            dragging = true;
        }

        // [minOffset,maxOffset]
        boolean inRange = true;
        // Clamped to [minOffset, maxOffset]; with 0 and 300, 320 gives 300 and -10 gives 0, both
        // returning false, while 150 returns true.
        if (offset > maxOffset) {
            offset = maxOffset;
            inRange = false;
        }
        if (offset < minOffset) {
            offset = minOffset;
        } else {
            bUsed = inRange;
        }

        applyOffset(offset);
        return bUsed;
    }


    public int getMaxOffset()
    {
        return maxOffset;
    }

    public int getMinOffset()
    {
        return minOffset;
    }

    public boolean isExpanded()
    {
        return !collapsed;
    }

    public boolean isCollapsed()
    {
        return collapsed;
    }

    public void clearViews()
    {
        // The views keep their current position, and expand, collapse and onScroll do nothing
        // until a view is added again.
        views.clear();
    }

    public void removeView(@Nullable View view) {
        views.remove(view);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation
    {
    }
}
