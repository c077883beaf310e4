/*
 * Keyword search over users, shown as a paged list whose rows open that user's center page.
 * updatePageIndex sends one request at a time and records the keyword used in loadingKeyword. When
 * the request ends, onRequestFinished refreshes again if the keyword has since changed and the
 * view exists. A failed load-more puts the page number back.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyFollowerListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import listener.KeywordSearchable;

import java.lang.reflect.Type;

public class DiscoveryMemberFragment extends BaseListFragment2<ProjectMembersInfo> implements KeywordSearchable  {

    private int page;
    private String keyword;
    private boolean loading = false;
    /**
     * Keyword sent with the request in flight, compared with keyword in onRequestFinished.
     */
    private String loadingKeyword;

    public static Fragment newInstance() {
        return new DiscoveryMemberFragment();
    }

    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();
        loading = false;
        // The keyword changed while the request was running, so search again with the current one.
        if (!TextUtils.equals(loadingKeyword, keyword) && mRecyclerView != null) {
            mAdapter.clearData();
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }

    @Override
    protected void updatePageIndex(int start) {
        super.updatePageIndex(start);
        // With no keyword, the spinner stops and no request is sent; this is also where a retry
        // ends if the keyword was cleared mid-request.
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.setRefreshing(false);
            return;
        }

        // A second call while a request runs is dropped; a keyword change made meanwhile is caught
        // through loadingKeyword.
        if (loading) {
            return;
        }

        loading = true;
        loadingKeyword = keyword;
        // Example: a refresh asks for page 1, then two load-mores ask for pages 2 and 3.
        if (mIsRefreshing) {
            page = 1;
        } else {
            page++;
        }

        OswnRequest request = ApiRequests2.searchUsersG(keyword,page);
        request.setListener(mHttpCallback);
        request.setShowLoading(false);
        request.execute();

    }

    @Override
    protected void onLoadError() {
        // Rolls back a failed load-more: if page 3 fails, page returns to 2 and the next load-more
        // asks for 3 again; refreshes and page 1 are untouched.
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        ProjectMembersInfo item = mAdapter.getItem(position);
        if (item != null) {
            AppRouter.openUserCenter(item.getId());
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // Repeating the current keyword does nothing.
        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }
        this.keyword = keyword;
        //fragment回收，重启，关键词存在，不刷新
        if (mRecyclerView == null){
            return;
        }
        // Clears the previous user results, shows the spinner and starts the new search.
        mAdapter.clearData();
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> createAdapter() {
        // The adapter is configured with type "search_user" and setShowOperate(true) before it is
        // handed back to the base class.
        MyFollowerListAdapter adapter = new MyFollowerListAdapter(this);
        adapter.setType("search_user");
        adapter.setShowOperate(true);
        return adapter;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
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
