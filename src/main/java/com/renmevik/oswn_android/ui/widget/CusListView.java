/*
 * ListView with overscroll turned off, which removes the edge glow; only the one-argument
 * constructor does this, so XML-inflated instances keep the default mode.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义listview
 * 解决ListView出现滑动到头尾时出现的蓝色走马灯效果
 */
public class CusListView extends ListView {
    public CusListView(Context context) {
        super(context);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public CusListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
