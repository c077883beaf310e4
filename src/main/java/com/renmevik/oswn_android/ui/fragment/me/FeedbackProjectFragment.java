/*
 * Searches projects by a typed term and, when one is tapped, posts it over EventBus as a
 * FeedbackActivity.FeedbackEvent with 1 as its first argument, then finishes the hosting activity.
 * search stores a new term, clears the list and starts a refresh. requestData turns each refresh
 * or load-more into a page number and a searchProj request whose results go to the inherited
 * mCallback. The page, isRequesting and request fields are shared: requestData sets them,
 * onRequestFinish and onRequestError reset them, and search detaches the last request.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.HotProjEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.inf.SearchAction;
import com.renmevik.oswn_android.ui.activity.me.FeedbackActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.HotProjistAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class FeedbackProjectFragment extends BaseRecyclerViewFragment<HotProjEntity> implements SearchAction {
    private int page;
    private String mSearchContent;
    private boolean isRequesting = false;
    private BusinessRequest request;
    public static Fragment instantiate(Context context){
        return new FeedbackProjectFragment();
    }

    @Override
    protected LoadMoreRecyclerAdapter<HotProjEntity> getRecyclerAdapter() {
        return new HotProjistAdapter(this,2);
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
        // With no term there is nothing to search, so the spinner is stopped and nothing is sent;
        // this also covers load-more calls that come before the first search.
        if (TextUtils.isEmpty(mSearchContent)){
            mRefreshLayout.setRefreshing(false);
            return;
        }
        // Drops overlapping calls so page is not advanced twice before a response; cleared in
        // onRequestFinish, onRequestError and when a new term is searched.
        if (isRequesting){
            return;
        }
        isRequesting = true;
        // A refresh restarts at page 1 and a load-more asks for the next page; for example, after
        // pages 1 and 2 have loaded, page becomes 3.
        if (isRefreshing){
            page = 1;
        }else{
            page++;
        }
        // Kept in a field so that search can detach this request's callback if the term changes
        // while it is in flight.
        request = BusinessRequestFactory.searchProj(mSearchContent,page);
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
        // Undoes the increment of a failed load-more so that a retry asks for the same page: a
        // failed request for page 3 leaves page at 2, and the next load-more asks for 3 again. A
        // failed refresh keeps page at 1.
        if (!isRefreshing && page > 1) {
            page--;
        }
        isRequesting = false;
        super.onRequestError();
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<HotProjEntity>>(){}.getType();
    }

    @Override
    public void search(String content) {
        // Entering the same term again does nothing, and a null stored term always counts as new.
        // If the view does not exist yet, the term is only stored and nothing starts.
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
        super.onItemClick(position, itemId);
        // The event is posted only for a non-null entity. The hosting activity is finished right
        // after it.
        HotProjEntity entity = mAdapter.getItem(position);
        if (entity!=null){
            EventBus.getDefault().post(new FeedbackActivity.FeedbackEvent(1,entity));
            getActivity().finish();
        }
    }
}
