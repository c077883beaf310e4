/*
 * ListView that turns a sideways drag on a SwipeButtonFrameLayout row into sliding that row, while
 * vertical drags scroll the list. All touch handling sits in dispatchTouchEvent, which offers each
 * event to a GestureDetector first. A state machine starts IDLE on ACTION_DOWN and becomes SWIPING
 * or SCROLLING once the finger has moved past touchSlop from the down point. While swiping, events
 * stop reaching the list. On release the row snaps open or closed by a half-width rule, and a
 * clearly horizontal fling picks the end by its direction.
 */
package com.fenmeren.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fenmeren.utils.DensityUtils;

public class SwipeButtonListView extends ListView {

    private static final int STATE_IDLE = 0;
    private static final int STATE_SWIPING = 1;
    private static final int STATE_SCROLLING = 2;

    private GestureDetector gestureDetector;
    /**
     * The row under the current gesture, or null when the touch began elsewhere or on a row that
     * cannot swipe.
     */
    private SwipeButtonFrameLayout activeLayout;
    private int touchState;

    /**
     * Raw screen coordinates, so they are not shifted by the translation applied to the row being
     * dragged.
     */
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;

    private int touchSlop; //手指滑动的距离大于这个值才认为处于滑动状态

    public SwipeButtonListView(Context context) {
        super(context);
        init();

    }

    void init() {
        gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener());
        touchSlop = DensityUtils.dpToPx(30f, getContext());
    }

    public SwipeButtonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeButtonListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwipeButtonListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Of the listener's callbacks only onFling returns true, so this path runs just for the
        // event ending a handled fling, and the switch below is skipped for it.
        if (gestureDetector.onTouchEvent(event)) {
            //如果在使用手势检测器的时候，将CANCEL事件传给其他控件
            //如果手势的onfling等事件返回true，则停止将事件传递给子控件
            event.setAction(MotionEvent.ACTION_CANCEL);
            return super.dispatchTouchEvent(event);
        }

        SwipeButtonFrameLayout targetView = null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                // pointToPosition gives -1 off any item, and getChildAt returns null for an
                // out-of-range index, so targetView stays null.
                View view = getChildAt(position - getFirstVisiblePosition());
                if (view instanceof SwipeButtonFrameLayout) {
                    SwipeButtonFrameLayout sbfl = (SwipeButtonFrameLayout) view;
                    if (sbfl.isCanSwipe()) {
                        targetView = sbfl;
                    }
                }
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;

                if (targetView != null) {//目标区域不为空
                    if (targetView == activeLayout) { //目标区域为当前区域
                        //只有当当前区域不为空，并且要处理的区域为当前区域时，取消动画
                        activeLayout.cancelAnimation();
                    }
                }
                activeLayout = targetView;

                //设置为正常状态0
                touchState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                final float currentMoveRawX = event.getRawX();
                final float currentMoveRawY = event.getRawY();
                // Movement since the previous event, applied to the row; the swipe decision below
                // uses the total from the down point instead.
                final float xOffset = currentMoveRawX - lastRawX;
                lastRawX = currentMoveRawX;
                lastRawY = currentMoveRawY;

                if (activeLayout != null && touchState == STATE_IDLE) {
                    final float downXOffset = downRawX - currentMoveRawX;
                    final float downYOffset = downRawY - currentMoveRawY;
                    final float absDeltaX = Math.abs(downXOffset);
                    final float absDeltaY = Math.abs(downYOffset);
                    //撮动视图状态判断，手指移动大于一定距离 且竖直方向的移动不大时则为滑动状态
                    if (absDeltaX > touchSlop && absDeltaY < touchSlop) {
                        touchState = STATE_SWIPING;
                        //swip的时候会有滑动到顶，改成cancel就是中断滑动
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(event);
                    } else if (absDeltaY > touchSlop) {
                        // A vertical move past the slop wins whenever the horizontal test failed,
                        // and the row is then snapped by the same half-width rule used on release.
                        touchState = STATE_SCROLLING;
                        //复原之前的移动
                        if (activeLayout.getContainerTranslationX() > -activeLayout.getButtonWidth() / 2) {
                            activeLayout.animateContainer(false);
                        } else {
                            activeLayout.animateContainer(true);
                        }
                    }
                }

                //设置转移距离
                if (activeLayout != null && touchState != STATE_SCROLLING) {
                    // Also runs while still IDLE, so the row follows the finger before the slop is
                    // passed.
                    activeLayout.scrollBy(xOffset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activeLayout != null && touchState != STATE_SCROLLING) {
                    // 剩下就是过半即打开，不过半即闭合
                    final float offset = activeLayout.getContainerTranslationX();

                    // getButtonWidth() / 2 is integer division; e.g. width 120 makes -60 the
                    // threshold: -50 closes, while -60 and -70 open.
                    if (offset > -activeLayout.getButtonWidth() / 2) {
                        activeLayout.animateContainer(false);
                    } else {
                        activeLayout.animateContainer(true);
                    }
                    // Cleared only here; after SCROLLING it stays set until the next ACTION_DOWN
                    // replaces it.
                    activeLayout = null;
                }
                break;
            default:
                break;
        }

        // SWIPING lasts until the next ACTION_DOWN, so the rest of the gesture, release included,
        // is consumed without reaching the list or its children.
        if(touchState == STATE_SWIPING){
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (activeLayout != null && touchState != STATE_SCROLLING
                    && Math.abs(velocityX) > Math.abs(velocityY)) {
                // Only a mainly horizontal fling counts; its direction alone decides the result: a
                // leftward fling opens and any other closes, whatever the distance.
                if (velocityX < 0) {
                    activeLayout.animateContainer(true);
                } else {
                    activeLayout.animateContainer(false);
                }
                // Returning true makes dispatchTouchEvent turn this event into ACTION_CANCEL
                // before passing it on.
                return true;
            }

            return false;
        }
    }
}
