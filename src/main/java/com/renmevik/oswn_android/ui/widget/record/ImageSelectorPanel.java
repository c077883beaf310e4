/*
 * Adds no behaviour to LinearLayout; its only constructor takes an AttributeSet, as XML inflation
 * requires.
 */
package com.renmevik.oswn_android.ui.widget.record;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 视频编辑页的贴图选择面板（贴图由视频编辑 SDK 叠加，这里只是它的容器）。
 */
public class ImageSelectorPanel extends LinearLayout {

    public ImageSelectorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
