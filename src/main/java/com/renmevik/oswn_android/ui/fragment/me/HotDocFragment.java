/*
 * Runs a paged keyword search and lists the matching entries through HotListAdapter; caching and
 * persistence are both turned off. onSearch stores the keyword, clears the list, detaches the
 * previous request's listener, resets the loading flag and starts a refresh. updatePageIndex then
 * picks the page number and sends the search request, with results returned through mHttpCallback.
 * The fields keyword, pageIndex, loading and request hold the search state between these calls.
 * Tapping an item posts a FeedbackEvent with code 1 and that item on EventBus, then finishes the
 * host activity.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.HotDocEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.me.FeedbackActivity;
import com.renmevik.oswn_android.ui.adapter.HotListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import listener.SearchListener;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class HotDocFragment extends BaseListFragment2<HotDocEntity> implements SearchListener {

    /**
     * Stays null until the first onSearch; while it is null or empty, updatePageIndex sends no
     * request.
     */
    private String keyword;
    /**
     * Last page requested: reset to 1 on refresh and moved up by one for each further page.
     */
    private int pageIndex;
    /**
     * Set while a search request is in flight so a second page call cannot start one; cleared in
     * onRequestFinished and when a new keyword is searched.
     */
    private boolean loading = false;
    /**
     * Most recent search request, kept so onSearch can detach its listener when the keyword
     * changes.
     */
    private HttpRequest request;

    @Override
    protected LoadMoreRecyclerAdapter<HotDocEntity> createAdapter() {
        return new HotListAdapter(this, 2);
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<HotDocEntity>>(){}.getType();
    }

    public static Fragment newInstance(Context context) {
        return new HotDocFragment();
    }

    @Override
    protected boolean shouldPersistData() {
        return false;
    }

    @Override
    protected boolean shouldUseCache() {
        return false;
    }

    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();
        loading = false;
    }

    @Override
    protected void updatePageIndex(int requestIndex) {
        super.updatePageIndex(requestIndex);
        // No keyword means nothing to search, so the refresh spinner is stopped here, because no
        // request will finish to stop it.
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.setRefreshing(false);
            return;
        }
        // A page call that arrives while a request is in flight is dropped rather than queued.
        if (loading) {
            return;
        }
        loading = true;
        // A refresh restarts at page 1; a load-more goes from the last page to the next, for
        // example 2 to 3.
        if (mIsRefreshing) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        request = ApiRequests2.searchProjectsG(keyword, pageIndex);
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    protected void onLoadError() {
        // Undoes the increment from a failed load-more so the next attempt asks for the same page
        // again. For example, page 3 fails, pageIndex goes back to 2, and the next load-more asks
        // for 3 again. A failed refresh or a failed page 1 leaves the value unchanged.
        if (!mIsRefreshing && pageIndex > 1) {
            pageIndex--;
        }
        super.onLoadError();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        // The adapter may return null for the position, and in that case nothing is posted and the
        // activity stays open.
        HotDocEntity item = mAdapter.getItem(position);
        if (item != null) {
            EventBus.getDefault().post(new FeedbackActivity.FeedbackEvent(1, item));
            getActivity().finish();
        }
    }

    @Override
    public void onSearch(String content) {
        // Searching for the same keyword again is ignored, so the list is not cleared and
        // reloaded.
        if (keyword != null&&keyword.equals(content)){
            return;
        }
        keyword = content;
        // The keyword is still stored when there is no view yet, but no request is started here.
        if (mRecyclerView == null) {//页面视图不存在
            return;
        }
        mAdapter.clearData();
        mRefreshLayout.setRefreshing(true);
        // The previous keyword's answer, if still coming, is not shown.
        if (request != null) {
            request.setListener(null);
        }
        // Cleared so the refresh below is not blocked by the flag of the request that was just
        // detached.
        loading = false;
        onRefreshing();
    }

}
