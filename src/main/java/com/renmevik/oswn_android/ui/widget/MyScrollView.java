/*
 * A ScrollView nested inside another, referenced by parentScrollView, that keeps the drag while it
 * can still scroll and hands it to the parent once it reaches its top or bottom, by toggling the
 * parent's requestDisallowInterceptTouchEvent; with no parent set it behaves as a plain
 * ScrollView. It can also scroll a child's top to just below its own top and undo that scroll.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	public ScrollView parentScrollView; // 父scrollView容器
	private int overScrollOffset = 0;
	int topOffset = 10;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int getScrollRange() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			scrollRange = Math.max(0, child.getHeight() - getHeight());
		}
		return scrollRange;
	}

	public void resetOverScroll() {
		overScrollBy(0, -overScrollOffset, 0, getScrollY(), 0,
				getScrollRange(), 0, 0, true);
		overScrollOffset = 0;
	}

	public void scrollToView(View child) {
		int scrollY = getScrollY();
		int capsTextTop = child.getTop();
		// Delta that puts the child's top topOffset pixels below the visible top: child top 500
		// and scrollY 100 give 390, so scrollY becomes 490, clamped to the scroll range.
		int target = capsTextTop - topOffset - scrollY; // 滚动到目标位置
		overScrollOffset = target;
		overScrollBy(0, target, 0, getScrollY(), 0, getScrollRange(), 0, 0,
				true);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (parentScrollView == null) {

			return super.onInterceptTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY = (int) event.getY();
			setParentScrollAble(false);
			return super.onInterceptTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			setParentScrollAble(true);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

		}

		return super.onInterceptTouchEvent(event);
	}

	int lastTouchY;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View child = getChildAt(0);
		if (parentScrollView != null
				&& ev.getAction() == MotionEvent.ACTION_MOVE) {
			int offset = child.getMeasuredHeight() - getMeasuredHeight();
			int scrollY = getScrollY();
			int y = (int) ev.getY();
			// A finger moving down at the top, or up at the bottom, returns false so the parent
			// takes the drag; lastTouchY is only updated while this view keeps it.
			if (lastTouchY < y) {
				if (scrollY <= 0) {
					setParentScrollAble(true);
					return false;
				} else {
					setParentScrollAble(false);
				}
			} else if (lastTouchY > y) {
				if (scrollY >= offset) {
					setParentScrollAble(true);
					return false;
				} else {
					setParentScrollAble(false);
				}
			}
			lastTouchY = y;
		}

		return super.onTouchEvent(ev);
	}

	private void setParentScrollAble(boolean flag) // 控制父scrollView是否可拦截触摸事件
	{
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}
}
