/*
 * Runs a paged user search and lists the results through MyFollowerListAdapter set to the
 * "search_user" type; caching and persistence are both off. onSearch stores the keyword, clears
 * the list, detaches the previous request's listener, resets the loading flag and starts a
 * refresh. updatePageIndex then picks the page number and sends the user search request, with
 * results returned through mHttpCallback. Tapping a member posts a FeedbackEvent with code 2 and
 * that member on EventBus, then finishes the host activity.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.me.FeedbackActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyFollowerListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import listener.SearchListener;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class ProjectMembersFragment extends BaseListFragment2<ProjectMembersInfo> implements SearchListener {

    /**
     * Stays null until the first onSearch; while it is null or empty, no request is sent.
     */
    private String keyword;
    /**
     * Page last requested: 1 after a refresh, and one higher for each load-more.
     */
    private int pageIndex;
    /**
     * Guards against overlapping searches; reset in onRequestFinished whether the request worked
     * or not, and when a new keyword is searched.
     */
    private boolean loading=false;
    /**
     * Kept so onSearch can detach the listener of an older request.
     */
    private HttpRequest request;

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> createAdapter() {
        MyFollowerListAdapter adapter = new MyFollowerListAdapter(this);
        adapter.setType("search_user");
        return adapter;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>(){}.getType();
    }

    public static Fragment newInstance(Context context) {
        return new ProjectMembersFragment();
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
        loading=false;
    }

    @Override
    protected void updatePageIndex(int requestIndex) {
        super.updatePageIndex(requestIndex);
        // Without a keyword, only the refresh spinner is stopped, because no request will finish
        // to stop it.
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.setRefreshing(false);
            return;
        }
        // A second page call during a request is dropped, not queued.
        if (loading) {
            return;
        }
        loading=true;
        // For example, a refresh sends page 1, and two load-mores after it send pages 2 and then
        // 3.
        if (mIsRefreshing) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        request = ApiRequests2.searchUsersG(keyword, pageIndex);
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    protected void onLoadError() {
        // Rolls back a failed load-more so that page is requested again next time. For example, if
        // page 2 fails, pageIndex returns to 1 and the next load-more asks for page 2. A failed
        // refresh leaves the value unchanged.
        if (!mIsRefreshing && pageIndex > 1) {
            pageIndex--;
        }
        super.onLoadError();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // This override does not call super.onItemClick; a null item posts nothing and leaves the
        // activity open.
        ProjectMembersInfo item = mAdapter.getItem(position);
        if (item != null) {
            EventBus.getDefault().post(new FeedbackActivity.FeedbackEvent(2, item));
            getActivity().finish();
        }
    }

    @Override
    public void onSearch(String content) {
        // A repeat of the current keyword is ignored, so the list is not cleared and reloaded.
        if (keyword != null&&keyword.equals(content)){
            return;
        }
        keyword = content;
        // Without a view, only the keyword is stored and no request is started here.
        if (mRecyclerView == null) {//页面视图不存在
            return;
        }
        mAdapter.clearData();
        mRefreshLayout.setRefreshing(true);
        // The previous keyword's answer, if still coming, is not shown.
        if (request != null) {
            request.setListener(null);
        }
        // Reset so the new refresh is not blocked by the flag of the detached request.
        loading=false;
        onRefreshing();
    }


}
