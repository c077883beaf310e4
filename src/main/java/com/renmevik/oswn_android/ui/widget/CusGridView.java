/*
 * GridView that lays out every row instead of scrolling, so it reports its full content height to
 * an enclosing scroll container.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CusGridView extends GridView
{

    public CusGridView(Context context)
    {
        super(context);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
    
    public CusGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public CusGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
}
