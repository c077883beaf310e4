package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Heights keyed by adapter position, kept across passes so offsets can be summed for rows no
     * longer attached.
     */
    private Map<Integer, Integer> heightCache = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int count = getChildCount();
        // 记录每个子View的高度
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Heights come from children attached after layout, keyed by their adapter position;
            // later passes overwrite them.
            heightCache.put(getPosition(view), view.getHeight());
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            // Scrolling attaches rows without a layout pass, so the rows attached now are recorded
            // too.
            for (int i = 0; i < getChildCount(); i++) {
                heightCache.put(getPosition(getChildAt(i)), getChildAt(i).getHeight());
            }
            int firstVis = findFirstVisibleItemPosition();
            View view = findViewByPosition(firstVis);
            // The first visible row's Y is at most the top padding when scrolled, so taking it from
            // the padding gives how far it is hidden above the padded top.
            int top = getPaddingTop() - (int) view.getY();
            for (int i = 0; i < firstVis; i++) {
                // Positions never attached count as zero, so the offset undercounts until every
                // earlier row has been cached.
                top += heightCache.get(i) == null ? 0 : heightCache.get(i);
            }
            return top;
        } catch (Exception e) {
            return 0;
        }
    }
}
