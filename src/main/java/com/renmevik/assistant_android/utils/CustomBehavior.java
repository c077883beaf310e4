/*
 * AppBarLayout behavior that puts its own OverScroller into the inherited behavior through
 * reflection, so a new nested pre-scroll can cut short a fling that is still animating on that
 * scroller. It also stops a non-touch nested scroll once the bar's top-and-bottom offset is 0.
 * After both steps the base behavior handles the scroll as usual.
 */
package com.renmevik.assistant_android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {

    private OverScroller scroller;

    /**
     * Leaves scroller null, so onNestedPreScroll skips the abort step.
     */
    public CustomBehavior() {
    }

    private void initScroller(Context context) {
        if (scroller != null) {
            return;
        }
        scroller = new OverScroller(context);
        try {
            // The field is looked up two classes above the runtime class, so subclassing
            // CustomBehavior changes which class is searched. On any failure the exception is
            // ignored, and scroller is still non-null.
            Field field = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            // ignore
        }
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        // 停止fling 惯性滑动
        if (scroller != null && scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }
        // When a fling is running (TYPE_NON_TOUCH) and the offset is exactly 0, the nested scroll
        // on target is stopped before the base class sees it.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
