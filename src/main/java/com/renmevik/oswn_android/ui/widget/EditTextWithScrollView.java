/*
 * An edit field for use inside a scrolling parent that decides, per touch, whether the parent may
 * intercept. onMeasure records whether the text is taller than its inner area. onTouchEvent then
 * asks the parent not to intercept while the text can scroll, and lets it intercept otherwise.
 * When the field's own scroll reaches 0 or the recorded range, onScrollChanged hands the gesture
 * back and sets atScrollEdge. dispatchTouchEvent then turns later events into ACTION_CANCEL until
 * the next ACTION_DOWN.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * @ClassName: EditTextWithScrollView
 * @Description 用于解决editText和scrollView的滚动冲突问题。
 */

public class EditTextWithScrollView extends AppCompatEditText {
    /**
     * Set on each measure; the edge check in onScrollChanged compares against it.
     */
    private int scrollRange;
    private boolean canScroll;
    private boolean atScrollEdge = false;

    public EditTextWithScrollView(Context context) {
        super(context);
        initView();
    }


    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

    }

    // 判断是否存在滚动范围
    private boolean hasScrollRange() {
        int scrollY = getScrollY();
        int offset = getLayout().getHeight() - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        scrollRange = offset;
        if (scrollRange == 0)
            return false;

        return ((scrollY > 0) || (scrollY < scrollRange - 1));

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 按下时重置滚动边缘状态
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            atScrollEdge = false;
        }
        if (atScrollEdge) {
            // 如果触摸时已经处于顶/底部滚动到顶部设置事件为取消事件通知父控件
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getLayout is read after super.onMeasure, which has built the text layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        canScroll = hasScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t == scrollRange || t == 0) {
            // Lets the parent take over once the text cannot scroll further in that direction.
            getParent().requestDisallowInterceptTouchEvent(false);
            atScrollEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (canScroll) {
            // 当可以滚动时请求parent不拦截
            if (!atScrollEdge) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return result;
    }
}
