/*
 * A RelativeLayout whose height is capped at mDefaultMaxHeight while collapsed. onMeasure measures
 * normally, then measures again at the cap when the content is taller. The setters request layout,
 * so a new cap or state takes effect on the next pass. Size changes are passed to the listener, so
 * a caller can react when the height switches.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可展开的内容区：收起时高度不超过 defaultMaxHeight，展开时按内容高度显示
 */
public class ExpanContentLayout extends RelativeLayout {

    private int mDefaultMaxHeight;
    private boolean mExpanded;
    private OnSizeChangedListener mOnSizeChangedListener;

    public ExpanContentLayout(Context context) {
        super(context);
    }

    public ExpanContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With content 500 high and a cap of 200, the collapsed layout is 200 high and the
        // expanded one is 500. A cap of 0 or less never limits the height.
        if (!mExpanded && mDefaultMaxHeight > 0 && getMeasuredHeight() > mDefaultMaxHeight) {
            // Measuring again with an EXACTLY spec makes RelativeLayout lay its children out
            // within exactly the capped height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mDefaultMaxHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnSizeChangedListener != null) {
            mOnSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setDefaultMaxHeight(int maxHeight) {
        mDefaultMaxHeight = maxHeight;
        requestLayout();
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        requestLayout();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        mOnSizeChangedListener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
