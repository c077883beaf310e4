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
            // Heights come from children attached after layout, so only laid-out positions are
            // recorded; later passes overwrite them.
            heightCache.put(i, view.getHeight());
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            int firstVis = findFirstVisibleItemPosition();
            View view = findViewByPosition(firstVis);
            // The first visible row's Y is zero or negative when scrolled, so negating it gives
            // how far it is hidden above the top.
            int top = -(int) view.getY();
            for (int i = 0; i < firstVis; i++) {
                // Positions never laid out count as zero, so the offset undercounts until every
                // earlier row has been cached.
                top += heightCache.get(i) == null ? 0 : heightCache.get(i);
            }
            return top;
        } catch (Exception e) {
            return 0;
        }
    }
}
