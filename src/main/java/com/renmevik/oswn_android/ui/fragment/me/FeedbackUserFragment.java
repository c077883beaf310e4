/*
 * Searches users by a typed term and, when one is tapped, posts it over EventBus as a
 * FeedbackActivity.FeedbackEvent with 2 as its first argument, then finishes the hosting activity.
 * It follows the same cycle as FeedbackProjectFragment. search stores a new term, clears the list
 * and refreshes. requestData maps each refresh or load-more to a page and a searchUser request.
 * The page, isRequesting and request fields are reset by onRequestFinish, onRequestError and
 * search.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.inf.SearchAction;
import com.renmevik.oswn_android.ui.activity.me.FeedbackActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyFollowerListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class FeedbackUserFragment extends BaseRecyclerViewFragment<ProjectMembersInfo> implements SearchAction {
    private int page;
    private String mSearchContent;
    private boolean isRequesting = false;
    private BusinessRequest request;
    public static Fragment instantiate(Context context){
        return new FeedbackUserFragment();
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> getRecyclerAdapter() {
        // Rows are drawn by the follower-list adapter with its type set to "follow_me"; that
        // adapter holds ProjectMembersInfo items, the same type this search returns.
        MyFollowerListAdapter adapter = new MyFollowerListAdapter(this);
        adapter.setType("follow_me");
        return adapter;
    }

    @Override
    protected boolean isNeedEmptyView() {
        return false;
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected void requestData(int catalog) {
        super.requestData(catalog);
        // An empty or null term sends nothing and stops the spinner, whether the call is a refresh
        // or a load-more.
        if (TextUtils.isEmpty(mSearchContent)){
            mRefreshLayout.setRefreshing(false);
            return;
        }
        // While one page is in flight, further refresh or load-more calls return here, so each
        // request advances page only once. search clears the flag when it abandons a request.
        if (isRequesting){
            return;
        }
        isRequesting = true;
        // For example, two load-mores after a refresh ask for pages 2 and 3.
        if (isRefreshing){
            page = 1;
        }else{
            page++;
        }
        request = BusinessRequestFactory.searchUser(mSearchContent,page);
        request.setCallback(mCallback);
        request.execute();
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        isRequesting = false;
    }

    @Override
    protected void onRequestError() {
        // Undoes a failed load-more's increment without going below 1: a failed request for page 3
        // returns page to 2, so the retry asks for 3 again.
        if (!isRefreshing && page > 1) {
            page--;
        }
        isRequesting = false;
        super.onRequestError();
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>(){}.getType();
    }

    @Override
    public void search(String content) {
        // An unchanged term is ignored. When the view is not created yet, the new term is kept but
        // no request starts.
        if (mSearchContent==null||!mSearchContent.equals(content)){
            mSearchContent = content;
            if (mRecyclerView != null) {
                mAdapter.clearData();
                // The previous term's answer, if still coming, is not shown.
                if (request != null) {
                    request.setCallback(null);
                }
                isRequesting = false;
                mRefreshLayout.setRefreshing(true);
                onRefreshing();
            }
        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Unlike the project search, this override reads the item without calling
        // super.onItemClick first. Nothing is posted for a null item.
        ProjectMembersInfo entity = mAdapter.getItem(position);
        if (entity!=null){
            EventBus.getDefault().post(new FeedbackActivity.FeedbackEvent(2,entity));
            getActivity().finish();
        }
    }
}
