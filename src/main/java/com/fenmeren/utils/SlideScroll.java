/*
 * Moves one target View's scroll position along a single axis between minOffset and maxOffset in
 * response to touch gestures. onTouch feeds each event to a GestureDetector, which calls back
 * onScroll to drag the offset directly and onFling to start an expand or collapse animation; when
 * a drag ends, onTouch settles to whichever end is nearer. Offsets are applied negated, so a
 * positive offset shifts the content right or down. setOrientation should come before attachTo and
 * setRange, because attachTo applies the offset on the chosen axis and setRange immediately
 * animates towards the remembered end.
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

/**
 * <pre>
 * 第一步，定义上下文 fields `gestureDetector` 与 `attachTo(...)`;
 * 第二步，返回 true 是完成关键事件处理的重要动作;
 * 第三步，设置坐标轴，覆盖默认属性 SlideScroll.HORIZONTAL;
 * 第四步，设置坐标范围（px 像素）;
 *
 * mSlideScroll = new SlideScroll(mContext)
 *         .attachTo(mWindow.findViewById(R.id.settings))
 *         .setOrientation(VERTICAL)
 *         .setRange(0, mWindow.getHeight() / 3);
 *
 * ...
 *
 * boolean onTouch(View v, MotionEvent event) {
 *     return mSlideScroll.onTouch(event);
 * }
 * </pre>
 */
public class SlideScroll extends GestureDetector.SimpleOnGestureListener
{
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private GestureDetector gestureDetector;
    private int orientation = HORIZONTAL;
    private View target;
    private int maxOffset;
    private int minOffset;
    /**
     * Offset last applied by a drag or reached at the end of an animation; animation frames do not
     * update it.
     */
    private int currentOffset;
    /**
     * The end last targeted; it starts false, so the first setRange call expands.
     */
    private boolean collapsed;
    /**
     * Set just before an animation starts and cleared only when it ends; while true, expand,
     * collapse and onScroll do nothing.
     */
    private boolean animating;
    /**
     * Set by the first scroll step that moves the offset and cleared when the finger lifts; while
     * set, the 50dp start threshold is skipped.
     */
    private boolean dragging;

    public SlideScroll(Context context)
    {
        gestureDetector = new GestureDetector(context, this);
    }

    public SlideScroll setOrientation(@Orientation int orientation) {
        this.orientation = orientation;
        return this;
    }

    @UiThread
    public void expand()
    {
        if (animating || target == null) return;
        // Already at the end: only the flag is updated and no animation is needed.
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
                if (orientation == HORIZONTAL) {
                    // Negated because scrollX moves content opposite to its sign: an offset of 120
                    // gives scrollX -120, shifting the content 120 px right.
                    target.setScrollX(-(int) animation.getAnimatedValue());
                } else {
                    target.setScrollY(-(int) animation.getAnimatedValue());
                }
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
                currentOffset = maxOffset;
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

        // The flag changes at the start, so isExpanded reports the target end while the animation
        // is still running.
        collapsed = false;
        animator.start();
    }

    @UiThread
    public void collapse()
    {
        if (animating || target == null) return;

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
                if (orientation == HORIZONTAL) {
                    target.setScrollX(-(int) animation.getAnimatedValue());
                } else {
                    target.setScrollY(-(int) animation.getAnimatedValue());
                }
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
                currentOffset = minOffset;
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
        // The detector runs first, so on an UP that ends a fling, onFling has already started an
        // animation and the settle call below returns at its animating check, leaving the fling's
        // direction in effect.
        bUsed = gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {

            // 拖拽结束，手指抬起，动画归位
            if (dragging) {
                dragging = false;

                // 如果超过了一半执行展开
                if (currentOffset > minOffset + (maxOffset - minOffset) / 2) {
                    // Midpoint test with min 0 and max 300: the threshold is 150, so an offset of
                    // 151 expands and 150 collapses.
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
    public SlideScroll setRange(int min, int max)
    {
        maxOffset = max;
        minOffset = min;

        if (max < min) {
            // An inverted range collapses to a single point: setRange(200, 100) makes both bounds
            // 200.
            maxOffset = minOffset;
        }

        if (animating)
            return this;

        // Re-targets the remembered end so the view animates onto the new bound; with no target
        // attached, expand and collapse return at once, so attach first.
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
        // -2500 collapses, while 1500 neither animates nor consumes the fling.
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
            // No dragging while an animation runs, since its frames set the scroll position.
            return false;
        }

        // 滑动目标 和 事件检查
        if (target == null || e1 == null) {
            return false;
        }

        // 事件分拣
        if (e1.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        // 分拣摘要
        int movedY = (int) Math.abs(e2.getY() - e1.getY());
        // Both distances are measured from the gesture's down point, not from the previous move.
        int movedX = (int) Math.abs(e2.getX() - e1.getX());

        // Only moves along the orientation are handled, after 50dp unless already dragging
        if (movedX > movedY && orientation == HORIZONTAL) {
            // Before a drag starts, the move must run mainly along the axis and reach 50dp from
            // the down point; in HORIZONTAL mode, 40dp right and 10dp down is still ignored. Once
            // dragging, only the direction test remains.
            if (movedX < DensityUtils.dpToPx(50) && !dragging)
                return bUsed;
        } else if (movedX < movedY && orientation == VERTICAL) {
            if (movedY < DensityUtils.dpToPx(50) && !dragging)
                return bUsed;
            // Reuses distanceX so the code below handles both axes.
            distanceX = distanceY;
        } else {
            // Moves mainly across the axis, or with equal X and Y, are not handled even mid-drag.
            return bUsed;
        }

        // Round the scrolled distance to whole pixels
        int offset = currentOffset;
        // GestureDetector gives the previous position minus the current one, so a finger moving
        // left or up gives a positive distance and lowers the offset. Rounding is half away from
        // zero: 2.6 subtracts 3 and -2.6 adds 3.
        if (distanceX > 0) {
            offset -= (int) (distanceX + 0.5);
            dragging = true;
        } else if (distanceX < 0) {
            offset -= (int) (distanceX - 0.5);
            dragging = true;
        }

        // [minOffset,maxOffset]
        boolean inRange = true;
        // Clamped to [minOffset, maxOffset]; with 0 and 300, 320 becomes 300 and -10 becomes 0,
        // both returning false, while 150 returns true.
        if (offset > maxOffset) {
            offset = maxOffset;
            inRange = false;
        }
        if (offset < minOffset) {
            offset = minOffset;
        } else {
            bUsed = inRange;
        }
        // Stored at once so the settle on UP compares the latest dragged position.
        currentOffset = offset;

        if (orientation == HORIZONTAL) {
            target.setScrollX(-offset);
        } else {
            target.setScrollY(-offset);
        }

        return bUsed;
    }

    public SlideScroll attachTo(@Nullable View target)
    {
        // A null target is stored as well, which turns later animations and scrolls into no-ops.
        this.target = target;
        if (target == null) return this;
        if (orientation == HORIZONTAL) {
            // Applies the existing offset at once, on the axis chosen so far.
            target.setScrollX(-currentOffset);
        } else {
            target.setScrollY(-currentOffset);
        }
        return this;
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
        // Reflects the end last targeted, not whether its animation has finished.
        return !collapsed;
    }

    public boolean isCollapsed()
    {
        return collapsed;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation
    {
    }
}
