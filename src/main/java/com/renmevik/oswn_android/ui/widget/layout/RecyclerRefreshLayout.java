/*
 * Pull-to-refresh container that also starts load-more when its RecyclerView child is scrolled
 * down to the end. It handles its own refresh gesture and sends both events to one
 * OnRefreshListener. mIsOnLoading and the refreshing flag keep refresh and load-more from starting
 * while the other runs. Every request must end with onComplete, which clears both flags and
 * records whether another page exists.
 */
package com.renmevik.oswn_android.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新，列表滑到底部时加载更多
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private OnRefreshListener mListener;
    private boolean mCanLoadMore = true;
    private boolean mIsOnLoading = false;
    private RecyclerView mRecyclerView;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The RecyclerView is looked up on layouts until one is found, and the scroll listener is
        // added once. Only direct children are searched.
        if (mRecyclerView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RecyclerView) {
                    mRecyclerView = (RecyclerView) child;
                    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // Only a downward scroll that reaches the bottom triggers loading: dy
                            // > 0 means the content moved up, and canScrollVertically(1) false
                            // means nothing is left below.
                            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                                loadMore();
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // 加载更多进行中时不再刷新
        if (mListener != null && !mIsOnLoading) {
            mListener.onRefreshing();
        } else {
            // Without a listener, or while loading more, the spinner is removed at once so it does
            // not stay on screen.
            setRefreshing(false);
        }
    }

    private void loadMore() {
        // The flag is set before the listener is called, so further scroll events during the
        // request do nothing until onComplete or setOnLoading(false).
        if (mCanLoadMore && mListener != null && !mIsOnLoading && !isRefreshing()) {
            mIsOnLoading = true;
            mListener.onLoadMore();
        }
    }

    /**
     * 一次请求结束：收起刷新，并按是否还有下一页决定能否加载更多
     */
    public void onComplete(boolean canLoadMore) {
        mIsOnLoading = false;
        setRefreshing(false);
        mCanLoadMore = canLoadMore;
    }

    public void setOnLoading(boolean onLoading) {
        mIsOnLoading = onLoading;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public boolean isRefreshState() {
        return isRefreshing();
    }

    public void setSuperRefreshLayoutListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadMore();
    }

    public interface SuperRefreshLayoutListener extends OnRefreshListener {
    }
}
