package com.renmevik.oswn_android.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 公告详情顶部的栏
 */
public class NoticeRelativeLayout extends RelativeLayout {

    public NoticeRelativeLayout(Context context) {
        super(context);
    }

    public NoticeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
