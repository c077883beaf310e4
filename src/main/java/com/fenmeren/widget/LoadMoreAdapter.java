/*
 * Wraps another RecyclerView adapter and appends one loading row after its items while more data
 * is expected. Binding that row asks the listener to load more, once, until onLoadMoreComplete or
 * enableLoadMore clears the loading flag. The owner then reports whether more data exists, which
 * adds or drops the loading row.
 */
package com.fenmeren.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.R;

import androidx.annotation.LayoutRes;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoadMoreAdapter extends WrappedAdapter {

    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * View type of the loading row. onCreateViewHolder builds a loading holder for this value, so
     * the wrapped adapter must not use it for its own rows.
     */
    public static final int LOAD_MORE_VIEW_TYPE = 999;
    private final Context context;
    private final int loadingLayoutResId;
    private AtomicBoolean hasMore;
    private AtomicBoolean loading;
    private LoadMoreAdapter.OnLoadMoreListener loadMoreListener;

    public LoadMoreAdapter(Context context, RecyclerView.Adapter wrapped, LoadMoreAdapter.OnLoadMoreListener loadMoreListener) {
        this(context, wrapped, loadMoreListener, R.layout.widget_recycler_view_item_loading, true);
    }

    public LoadMoreAdapter(Context context, RecyclerView.Adapter wrapped, LoadMoreAdapter.OnLoadMoreListener loadMoreListener,
                           @LayoutRes int resId, boolean hasMore) {
        super(wrapped);
        this.context = context;
        this.loadMoreListener = loadMoreListener;
        this.loadingLayoutResId = resId;
        this.hasMore = new AtomicBoolean(hasMore);
        this.loading = new AtomicBoolean(false);
    }

    private View createLoadingView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(loadingLayoutResId, parent, false);
    }

    @Override
    public int getItemCount() {
        // Adds the loading row only while hasMore is true. Ten wrapped items give eleven rows,
        // with the loading row at position 10.
        return super.getItemCount() + (hasMore.get() ? 1 : 0);
    }

    private void updateHasMore(boolean hasMore) {
        this.hasMore.set(hasMore);
        // Notifies the wrapped adapter rather than this adapter directly.
        getWrappedAdapter().notifyDataSetChanged();
    }

    private void disableLoadMore() {
        updateHasMore(false);
    }

    public void onLoadMoreComplete(boolean hasMore) {
        loading.set(false);
        updateHasMore(hasMore);
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row sits just past the wrapped items, so its position equals the wrapped
        // item count.
        if (position == getWrappedAdapter().getItemCount()) {
            return LOAD_MORE_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    public void enableLoadMore() {
        loading.set(false);
        updateHasMore(true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOAD_MORE_VIEW_TYPE) {
            // Binding the loading row again while a load is pending does not repeat the request.
            if (!loading.get()) {
                loading.set(true);
                loadMoreListener.onLoadMoreRequested();
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_VIEW_TYPE) {
            return new LoadingViewHolder(createLoadingView(parent));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public interface OnLoadMoreListener {

        void onLoadMoreRequested();
    }
}
