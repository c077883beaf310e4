package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhouwei.mzbanner.MZBannerView;

/**
 * The banner of the friend-matching results: one card per matched person.
 */
public class CustomMZBannerView<T> extends MZBannerView<T> {

    public CustomMZBannerView(Context context) {
        super(context);
    }

    public CustomMZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
