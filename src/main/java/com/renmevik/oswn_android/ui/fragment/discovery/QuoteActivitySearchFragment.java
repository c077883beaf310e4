/*
 * Keyword search over public-library activities, used to pick one activity to quote.
 * updatePageIndex sends one request at a time and keeps the keyword used in requestKeyword;
 * onRequestFinished searches again if the keyword changed during the request. Tapping a row builds
 * a SelectQuoteData of type 3 from the activity's id, picture and name. It posts that on the
 * EventBus with code 109, then sets RESULT_OK on the host activity and finishes it, so the host
 * activity has to be attached when a row is tapped.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.SelectQuoteData;
import com.renmevik.oswn_android.bean.request.KeywordsRequestEntity;
import com.renmevik.oswn_android.bean.response.CommonActivityEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.QuoteEventListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import event.EventMessage;
import listener.KeywordSearchable;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class QuoteActivitySearchFragment extends BaseListFragment2<CommonActivityEntity> implements KeywordSearchable {
    private int page;
    public String keyword;
    private boolean loading = false;
    /**
     * Keyword of the last request sent; it only changes when a request actually goes out, so early
     * returns leave it as it was.
     */
    private String requestKeyword;

    public static QuoteActivitySearchFragment newInstance() {
        Bundle args = new Bundle();
        QuoteActivitySearchFragment fragment = new QuoteActivitySearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();
        loading = false;

        // The keyword changed while the request was running, so search again with the current one.
        if (!TextUtils.equals(requestKeyword, keyword) && mRecyclerView != null) {
            mAdapter.clearData();
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }

    @Override
    protected void updatePageIndex(int start) {
        super.updatePageIndex(start);

        // Example: the keyword is cleared mid-request, so onRequestFinished sees requestKeyword
        // differ and refreshes; that refresh then stops here with the spinner hidden.
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.setRefreshing(false);
            return;
        }

        // Calls during a request are dropped; a keyword change is caught afterwards through
        // requestKeyword.
        if (loading) {
            return;
        }

        loading = true;
        // A refresh goes back to page 1; a load-more asks for the next one.
        if (mIsRefreshing) {
            page = 1;
        } else {
            page++;
        }

        // The keyword is wrapped in a KeywordsRequestEntity for this endpoint; the page is passed
        // as a separate argument.
        KeywordsRequestEntity keywordsRequestEntity = new KeywordsRequestEntity();
        keywordsRequestEntity.setKeywords(keyword);
        // Recorded just as the request is built, so it matches what was searched.
        requestKeyword = keyword;

        HttpRequest request = ApiRequests2.searchPublicLibActiInfos(keywordsRequestEntity, page);
        request.setListener(mHttpCallback);
        request.execute();

    }

    @Override
    protected void onLoadError() {
        // After a failed load-more, page goes back by one so the same page is asked for again;
        // refreshes and page 1 keep their value.
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        CommonActivityEntity item = mAdapter.getItem(position);
        if (item != null) {
            SelectQuoteData selectQuoteData = new SelectQuoteData();
            selectQuoteData.setId(item.getId()).
                    setImgUrl(item.getActPicUrl()).
                    setTitle(item.getActName()).
                    setType(3);

            // Listeners for code 109 receive the selection, and the activity is then closed. The
            // result is set before finish() because it is delivered when the activity finishes.
            EventBus.getDefault().post(new EventMessage(109, selectQuoteData));

            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // Setting the same keyword again starts no new search.
        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }

        this.keyword = keyword;

        //fragment回收，重启，关键词存在，不刷新
        if (mRecyclerView == null) {
            return;
        }

        // Drops the previous results and starts the new search with the spinner shown.
        mAdapter.clearData();
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    @Override
    protected LoadMoreRecyclerAdapter<CommonActivityEntity> createAdapter() {

        return new QuoteEventListAdapter(this);
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<CommonActivityEntity>>() {
        }.getType();
    }
}
