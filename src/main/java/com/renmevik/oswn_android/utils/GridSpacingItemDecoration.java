/*
 * Spreads one spacing value over each row so every gap between neighbouring cells is the same
 * width and the outermost cells get no outer margin.
 */
package com.renmevik.oswn_android.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid of the given number of columns, none at its outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views being removed or not yet bound have no adapter position, and they get no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The column assumes every item takes one span; with spanCount 3 and spacing 30, columns
        // 0, 1 and 2 get left/right of 0/20, 10/10 and 20/0, so each gap between cells adds up to
        // 30.
        int column = position % spanCount;
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get a top gap, so the grid has no space above it.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
