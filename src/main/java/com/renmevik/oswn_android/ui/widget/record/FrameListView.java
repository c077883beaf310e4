/*
 * A LinearLayout with no added behaviour; its only constructor is the one XML inflation uses.
 */
package com.renmevik.oswn_android.ui.widget.record;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 视频编辑页的帧列表区域（帧缩略图由视频编辑 SDK 提供，这里只是它的容器）。
 */
public class FrameListView extends LinearLayout {

    public FrameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
