/*
 * Layout that moves itself up by a drag distance given from outside. It uses translation, so its
 * children are not laid out again.
 */
package com.renmevik.oswn_android.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 公告详情的外层布局：跟随网页内容的上拉拖动（负值）上移，松手前的位置由 setATouch 给出
 */
public class NoticeRelativeLayout extends RelativeLayout {

    public NoticeRelativeLayout(Context context) {
        super(context);
    }

    public NoticeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param offsetY 自按下以来的竖直拖动距离，只有向上（负值）时移动
     */
    public void setATouch(int offsetY) {
        // Positive values are clamped to 0; e.g. -120 moves the layout up 120px, while 80 leaves
        // it in place.
        setTranslationY(Math.min(0, offsetY));
    }
}
