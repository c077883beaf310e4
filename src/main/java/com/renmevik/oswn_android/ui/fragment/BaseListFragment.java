/*
 * Exposes the recycler view as the scrollable view. On refresh it scrolls to the top, shows the
 * spinner and calls onRefreshing, skipping this while already refreshing or when there is no view.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.Refreshable;

public abstract class BaseListFragment<T> extends BaseListFragment2<T> implements Refreshable {

	@Override
	public View getScrollableView() {
		return mRecyclerView;
	}

	@Override
	public void refresh() {
		RecyclerView view = mRecyclerView;
		if (view != null) {
			if (!mIsRefreshing) {
				view.scrollToPosition(0);
				mRefreshLayout.setRefreshing(true);
				onRefreshing();
			}
		}
	}
}
