/*
 * Keyword search over projects, shown as a paged list whose rows open the project group. Only one
 * request runs at a time, and the keyword it was sent with is kept in loadingKeyword. If the
 * keyword changed meanwhile and the view still exists, onRequestFinished starts a fresh refresh.
 * setKeyword ignores repeats and, before the view exists, only stores the keyword;
 * QuoteHotDocFragment reuses this search and replaces the tap handling.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.HotDocEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.adapter.HotListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import listener.KeywordSearchable;

import java.lang.reflect.Type;

public class DiscoveryHotSearchFragment extends BaseListFragment2<HotDocEntity> implements KeywordSearchable {
    private int page;
    private String keyword;
    private boolean loading = false;
    /**
     * Keyword of the request in flight; onRequestFinished retries when it no longer equals
     * keyword.
     */
    private String loadingKeyword;

    public static Fragment newInstance() {
        return new DiscoveryHotSearchFragment();
    }

    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();
        loading = false;
        // Catches a keyword change made during the request, since updatePageIndex ignored it while
        // loading was set; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(loadingKeyword, keyword) && mRecyclerView != null) {
            mAdapter.clearData();
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }

    @Override
    protected void updatePageIndex(int start) {
        super.updatePageIndex(start);
        // With an empty or null keyword, the spinner is stopped and nothing is sent.
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.setRefreshing(false);
            return;
        }

        // Refreshes and load-mores during a request are dropped; only a keyword change is picked
        // up later.
        if (loading) {
            return;
        }

        loading = true;
        loadingKeyword = keyword;
        // A refresh starts over at page 1; a load-more moves on, e.g. from 1 to 2.
        if (mIsRefreshing) {
            page = 1;
        } else {
            page++;
        }
        OswnRequest request = ApiRequests2.searchProjectsG(keyword, page);
        request.setListener(mHttpCallback);
        request.setShowLoading(false);
        request.execute();

    }

    @Override
    protected void onLoadError() {
        // A failed load-more gives its page back, so if page 3 fails the page returns to 2;
        // refresh failures and page 1 stay as they are.
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        HotDocEntity item = mAdapter.getItem(position);
        if (item != null) {
            AppRouter.openGroup(item.getId());
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // A repeated keyword causes no second search.
        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }

        this.keyword = keyword;

        //fragment回收，重启，关键词存在，不刷新
        if (mRecyclerView == null) {
            return;
        }

        mAdapter.clearData();
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    @Override
    protected LoadMoreRecyclerAdapter<HotDocEntity> createAdapter() {
        return new HotListAdapter(this, 2);
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<HotDocEntity>>() {
        }.getType();
    }

    /**
     * 使用缓存
     */
    @Override
    protected boolean shouldUseCache() {
        return true;
    }

    @Override
    protected boolean shouldPersistData() {
        return false;
    }
}
