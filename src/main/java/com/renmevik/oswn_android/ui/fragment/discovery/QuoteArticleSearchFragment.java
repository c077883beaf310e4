/*
 * Keyword search over public-library articles, used to pick one article to quote. Only one request
 * runs at a time. A refresh asked for during a request sets refreshPending, and onRequestFinished
 * then clears the list and runs it, while a load-more asked for during a request is dropped.
 * Tapping a row builds a SelectQuoteData of type 2 from the article's id, first image and title.
 * It posts that with code 109 on the EventBus, sets RESULT_OK and finishes the host activity.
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
import com.renmevik.oswn_android.bean.response.ArticleListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.SearchArticleAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import event.EventMessage;
import listener.KeywordSearchable;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class QuoteArticleSearchFragment extends BaseListFragment2<ArticleListEntity> implements KeywordSearchable {
    private int page;
    public String keyword;
    private boolean loading = false;
    /**
     * Set when a refresh arrives during a request and acted on in onRequestFinished; since it is a
     * single flag, at most one refresh is queued however many arrive.
     */
    private boolean refreshPending = false;

    public static QuoteArticleSearchFragment newInstance() {
        Bundle args = new Bundle();
        QuoteArticleSearchFragment fragment = new QuoteArticleSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();
        loading = false;
        // A refresh asked for while the earlier request was in flight runs now.
        if (refreshPending) {
            // Cleared before onRefreshing so the replay does not repeat itself.
            refreshPending = false;
            mAdapter.clearData();
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }

    @Override
    protected void updatePageIndex(int start) {
        super.updatePageIndex(start);
        // With no keyword, the spinner is stopped and nothing is sent.
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.setRefreshing(false);
            return;
        }

        // Example: setKeyword runs while page 2 is loading, so the refresh is marked pending; when
        // page 2 finishes, the list is cleared and page 1 for the new keyword is requested.
        if (loading) {
            if (mIsRefreshing) {
                refreshPending = true;
            }
            return;
        }

        loading = true;
        // A refresh restarts at 1; a load-more moves on to the next page.
        if (mIsRefreshing) {
            page = 1;
        } else {
            page++;
        }

        // The keyword travels wrapped in a KeywordsRequestEntity; the page is a separate argument.
        KeywordsRequestEntity keywordsRequestEntity = new KeywordsRequestEntity();
        keywordsRequestEntity.setKeywords(keyword);

        HttpRequest request = ApiRequests2.searchPublicLibArticles(keywordsRequestEntity, page);
        request.setListener(mHttpCallback);
        request.execute();

    }

    @Override
    protected void onLoadError() {
        // A failed load-more hands back its page number so that page is asked for again; refreshes
        // and page 1 are left unchanged.
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        ArticleListEntity item = mAdapter.getItem(position);
        if (item != null) {
            SelectQuoteData selectQuoteData = new SelectQuoteData();
            selectQuoteData.setId(item.getId()).
                    setImgUrl(item.getFirstImage()).
                    setTitle(item.getTitle()).
                    setType(2);

            // Code 109 carries the chosen article to listeners; RESULT_OK is set before finish()
            // so the caller gets it when the activity closes.
            EventBus.getDefault().post(new EventMessage(109, selectQuoteData));

            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // Setting the same keyword again does nothing.
        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }

        this.keyword = keyword;

        //fragment回收，重启，关键词存在，不刷新
        if (mRecyclerView == null) {
            return;
        }

        // Old results are cleared before the new search starts.
        mAdapter.clearData();
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    @Override
    protected LoadMoreRecyclerAdapter<ArticleListEntity> createAdapter() {
        return new SearchArticleAdapter(this, 2);
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ArticleListEntity>>() {
        }.getType();
    }
}
