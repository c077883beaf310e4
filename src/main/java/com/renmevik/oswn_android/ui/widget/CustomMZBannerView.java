/*
 * Adds nothing to MZBannerView. Both constructors pass straight through, and the two-argument one
 * allows inflation from XML.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhouwei.mzbanner.MZBannerView;

/**
 * 匹配结果的轮播卡片
 */
public class CustomMZBannerView<T> extends MZBannerView<T> {

    public CustomMZBannerView(Context context) {
        super(context);
    }

    public CustomMZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
