/*
 * Keyword search over activities, shown as a paged list. setKeyword stores a new keyword and calls
 * onRefreshing. updatePageIndex sends one search request at a time for the current page, and
 * loading blocks any further request while one is in flight. A refresh asked for meanwhile is
 * remembered in pendingRefresh and started from onRequestFinished. After a failed load-more,
 * onLoadError rolls the page back so the same page is asked for next time, and tapping a row opens
 * that activity by id.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.CommonActivityEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.adapter.ActivityListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import listener.KeywordSearchable;

import java.lang.reflect.Type;

public class DiscoveryActivityFragment extends BaseListFragment2<CommonActivityEntity> implements KeywordSearchable {
    /**
     * Page last requested; reset to 1 on a refresh and raised by one on a load-more.
     */
    private int page;
    public String keyword;
    /**
     * True from sending a request until onRequestFinished; while it is set, updatePageIndex sends
     * nothing.
     */
    private boolean loading = false;
    /**
     * Set when a refresh arrives during an in-flight request, so that refresh is not lost; it is
     * cleared and run once the request finishes.
     */
    private boolean pendingRefresh = false;

    public static Fragment newInstance() {
        return new DiscoveryActivityFragment();
    }

    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();
        loading = false;
        // Runs the refresh that updatePageIndex deferred. loading was just cleared, so the new
        // updatePageIndex call can send a request, and clearing the flag first limits this to one
        // replay.
        if (pendingRefresh) {
            pendingRefresh = false;
            mAdapter.clearData();
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }

    @Override
    protected void updatePageIndex(int start) {
        super.updatePageIndex(start);

        // With no keyword there is nothing to search, so only the refresh spinner is stopped; this
        // also covers a null or empty keyword passed to setKeyword.
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.setRefreshing(false);
            return;
        }

        // A load-more that arrives mid-request is dropped; only a refresh is queued.
        if (loading) {
            if (mIsRefreshing) {
                pendingRefresh = true;
            }
            return;
        }

        loading = true;
        // Example: after pages 1 and 2, a load-more asks for page 3, while a refresh asks for page
        // 1 again.
        if (mIsRefreshing) {
            page = 1;
        } else {
            page++;
        }
        OswnRequest request = ApiRequests2.searchActiInfos(keyword, page);
        request.setListener(mHttpCallback);
        request.setShowLoading(false);
        request.execute();
    }

    @Override
    protected void onLoadError() {
        // Undoes the increment from a failed load-more: page 3 fails and drops back to 2, so the
        // next load-more retries 3. A failed refresh leaves page at 1.
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        CommonActivityEntity item = mAdapter.getItem(position);
        if (item != null) {
            AppRouter.openEvent(item.getId());
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // Setting the same keyword again is a no-op, which avoids a duplicate refresh; a null
        // keyword while none is stored still goes through.
        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }

        this.keyword = keyword;

        //fragment回收，重启，关键词存在，不刷新
        if (mRecyclerView == null){
            return;
        }

        // Clears the old results before refreshing, so rows from the previous keyword are not
        // shown next to the new ones.
        mAdapter.clearData();
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    @Override
    protected LoadMoreRecyclerAdapter<CommonActivityEntity> createAdapter() {

        return new ActivityListAdapter(this);
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<CommonActivityEntity>>() {
        }.getType();
    }

    @Override
    protected boolean shouldUseCache() {
        return true;
    }

    @Override
    protected boolean shouldPersistData() {
        return false;
    }
}
