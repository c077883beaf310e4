/*
 * Handles a tap on one thumbnail cell by storing that image URL as the owning
 * EventThumbListAdapter's selection and reporting it to the listener if one is set. It then calls
 * refreshData so every grid redraws its highlight.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

/**
 * 活动封面点击监听
 */
class ThumbClickListener implements View.OnClickListener {
    final ThumbGridAdapter gridAdapter;
    final int position;

    @Override
    public void onClick(View view) {
        this.gridAdapter.owner.selectedUrl = this.gridAdapter.entity.getImageList().get(this.position);
        if (this.gridAdapter.owner.selectedListener != null) {
            this.gridAdapter.owner.selectedListener.onThumbSelected(gridAdapter.entity.getImageList().get(this.position));
        }
        this.gridAdapter.owner.refreshData();
    }

    ThumbClickListener(ThumbGridAdapter gridAdapter, int position) {
        this.gridAdapter = gridAdapter;
        this.position = position;
    }
}
