/*
 * Frame layout whose height is capped at a fixed size, while its width follows the parent's spec
 * unchanged.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renmevik.oswn_android.utils.DensityUtils;

import androidx.annotation.NonNull;

/**
 * 将高度限制在一个确定值之内
 */

public class MostHRelativeLayout extends FrameLayout {
    public MostHRelativeLayout(Context context) {
        super(context);
    }

    public MostHRelativeLayout(Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public MostHRelativeLayout(Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded, so even EXACTLY or UNSPECIFIED requests become
        // AT_MOST DensityUtils.dpToPx(300.0F), and shorter content keeps its own height.
        heightMeasureSpec=MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(300.0F),MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
