/*
 * Lays out children as a grid of equal cells with a fixed column count, putting the horizontal
 * spacing at both edges and between columns and the vertical spacing above, between and below
 * rows. setGridAdapter appends one child per adapter position, and setOnItemClickListener wires
 * clicks by child index, so it must come after. onMeasure caches the child count that onLayout
 * reads, and onLayout then forces each child to exactly its cell size.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renmevik.oswn_android.R;

public class MyGridLayout extends ViewGroup{

    //宽度间距
    private int horizontalSpacing = 0;
    //高度间距
    private int verticalSpacing = 0;

    private GridAdapter adapter;

    public final String tag = "MyGridLayout";

    //默认列数
    public static int defaultColumns = 2;
    //默认宽度间距
    public static int defaultHorizontalSpacing = 20;
    //默认高度间距
    public static int defaultVerticalSpacing = 20;
    //默认高度
    public static int defaultItemHeight = 40;

    //实际列数
    private int columns = defaultColumns;

    private int maxChildWidth = 0;
    private int maxChildHeight = 0;

    //孩子数量
    private int childCount = 0;
    //每个item的高度
    private int itemHeight = 0;

    public MyGridLayout(Context context) {
        this(context, null);
    }
    public MyGridLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MyGridLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        if (attributeSet != null) {
            // The getInteger indices are positions in the MyGridLayout styleable array; without an
            // AttributeSet the spacings and item height stay 0.
            TypedArray attrs = getContext().obtainStyledAttributes(attributeSet, R.styleable.MyGridLayout);
            columns = attrs.getInteger(2, defaultColumns);
            horizontalSpacing = attrs.getInteger(0, defaultHorizontalSpacing);
            verticalSpacing = attrs.getInteger(3, defaultVerticalSpacing);
            itemHeight = attrs.getInteger(1, defaultItemHeight);
        }
    }

    /**
     * 设置View相对于parent的位置（布局）
     * 在onMeasure之后
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        View child;
        //总宽度
        int width = right - left;
        //孩子数量
        int childCount = this.childCount;
        // The count was cached by the last onMeasure and includes GONE children, which still take
        // a cell.
        int columns = this.columns;
        int rows;
        //根据列数计算行数
        if (childCount % columns == 0) {
            rows = childCount / columns;
        } else {
            rows = childCount / columns + 1;
        }

        // columns must be nonzero, since the division above runs even with no children.
        if (childCount == 0) return;

        /**
         * 总间距 = 列间距 * (列数 + 1) 两边和中间都要间距
         * 总宽度  width = 列宽 * 列数 + 总间距
         * 列宽 = (总宽度 - 总间距) / 列数
         */
        int columnWidth = (width - horizontalSpacing * (columns + 1)) / columns;
        // Every row is itemHeight tall: with verticalSpacing 20 and itemHeight 40, row 0 spans 20
        // to 60 and row 1 spans 80 to 120.
        int columnHeight = itemHeight;

        //行
        for (int row = 0, t = verticalSpacing, b ;row < rows;row++) {
            b = t + columnHeight;
            //列
            for (int column = 0, l = horizontalSpacing, r ; column < columns;column++) {
                int i = row * columns + column;
                child = getChildAt(i);
                // A null child means the last row is only partly filled, so layout stops there.
                if (child == null) return;

                int W = columnWidth;
                int H = columnHeight;
                //孩子的左边界位置等于 (i + 1) * 宽度间距 + i * 列宽
                l = horizontalSpacing + column * (columnWidth + horizontalSpacing);
                // With width 1000, spacing 20 and 2 columns, columnWidth is (1000 - 60) / 2 = 470,
                // so column 1 spans 510 to 980.
                r = l + columnWidth;

                //如果不等于指定的宽度或高度
                if (W != child.getMeasuredWidth() || H != child.getMeasuredHeight()) {
                    // Children are re-measured as exactly the cell size so their measured size
                    // matches the bounds given to layout.
                    int Wspec = MeasureSpec.makeMeasureSpec(W, MeasureSpec.EXACTLY);
                    int Hspec = MeasureSpec.makeMeasureSpec(H, MeasureSpec.EXACTLY);
                    child.measure(Wspec, Hspec);
                }
                child.layout(l, t, r, b);

            }
            //下一行,t往下增加,一个列高+纵间距
            t = b + verticalSpacing;
        }
    }

    /**
     * 测量自己的宽度和高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child;
        maxChildHeight = 0;
        maxChildWidth = 0;

        //父布局给的宽度模式和高度模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //父布局给的最大宽度和最大高度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Children get the parent's size in UNSPECIFIED mode, so each reports its natural size.
        int mostWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
        int mostHeight = MeasureSpec.makeMeasureSpec(height,MeasureSpec.UNSPECIFIED);

        //孩子数量
        int childCount = getChildCount();
        this.childCount = childCount;

        //没有孩子
        if (childCount == 0) {
            // With UNSPECIFIED specs the default measure gives the suggested minimum size, not the
            // parent's.
            super.onMeasure(mostWidth, mostHeight);
            return;
        }

        for (int i = 0;i < childCount;i++) {
            child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                //孩子开始测量子View
                child.measure(mostWidth,mostHeight);
                //用最大的View来作为宽度
                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                //孩子的高度
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            }
        }
        // The height is that of the rows onLayout places: each row the item height, with the
        // vertical spacing above, between and below them.
        int rows = (childCount + columns - 1) / columns;
        // resolveSize caps the computed size under AT_MOST and takes the spec size under EXACTLY;
        // 5 children in 2 columns give 3 rows, so itemHeight 40 and spacing 20 ask for 200.
        setMeasuredDimension(
                resolveSize(columns * maxChildWidth + (columns + 1) * horizontalSpacing, widthMeasureSpec),
                resolveSize(rows * itemHeight + (rows + 1) * verticalSpacing, heightMeasureSpec));
    }

    /**
     * Existing children are kept, so a second call appends a second set.
     */
    public void setGridAdapter(GridAdapter adapter) {
        this.adapter = adapter;
        int count = adapter.getCount();
        for (int i = 0;i < count;i++) {
            addView(adapter.getView(i));
        }
    }

    /**
     * No-op without an adapter; child i gets position i, which matches the adapter only when its
     * views are the first children.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (adapter == null) {
            return;
        }
        for (int i = 0;i < adapter.getCount();i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }

    public interface GridAdapter {
        int getCount();
        View getView(int pos);
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getItemHeight() {
        return itemHeight;
    }


    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    /**
     * The setters only store the value; it is used on the next measure and layout pass.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

}
