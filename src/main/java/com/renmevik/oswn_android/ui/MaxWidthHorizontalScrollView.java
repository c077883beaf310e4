/*
 * Caps its width at four fifths of what the parent offers and leaves height measurement to
 * HorizontalScrollView.
 */
package com.renmevik.oswn_android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动的已选列表，最宽占父布局宽度的 4/5，给右侧的输入框留出位置
 */
public class MaxWidthHorizontalScrollView extends HorizontalScrollView {

    public MaxWidthHorizontalScrollView(Context context) {
        super(context);
    }

    public MaxWidthHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED spec carries no real size, so it passes through unchanged. Otherwise the
        // cap uses AT_MOST, so short content can stay narrower. For example, a parent width of
        // 1080 allows at most 864, and 1001 allows 800 after integer division.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && parentWidth > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth * 4 / 5, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
