/*
 * Lets the user pick an article to quote. It reuses MyArticleListFragment but loads results from
 * the public library article search. A tap posts the chosen article to EventBus as code 109, with
 * type 2, and then closes the hosting activity.
 */
package com.renmevik.oswn_android.ui.fragment.article;

import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.SelectQuoteData;
import com.renmevik.oswn_android.bean.request.KeywordsRequestEntity;
import com.renmevik.oswn_android.bean.response.ArticleListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.ArticleListAdapter;
import com.renmevik.oswn_android.ui.adapter.ArticleListNoMoreAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择引用文章的列表
 */
public class KeywordArticleListFragment extends MyArticleListFragment {

    @Override
    protected void updatePageIndex(int page) {
        // Unlike the parent, this does not call super and counts pages in the inherited
        // mPageIndex: page 0 gives 1, and any other page adds one.
        if (page == 0) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }
        KeywordsRequestEntity obj = new KeywordsRequestEntity();
        HttpRequest request = ApiRequests2.searchPublicLibArticles(obj, mPageIndex);
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    public void onItemClick(int position, long id) {
        // This replaces the parent's tap handling, so no editor or article screen opens; a null
        // item does nothing.
        ArticleListEntity entity = mAdapter.getItem(position);
        if (entity != null) {
            SelectQuoteData resultData = new SelectQuoteData();
            resultData.setId(entity.getId()).setImgUrl(entity.getFirstImage()).setTitle(entity.getTitle()).setType(2);
            EventBus.getDefault().post(new EventMessage(109, resultData));
            // The hosting activity closes right after the selection is posted.
            getActivity().finish();
        }
    }


    @Override
    protected LoadMoreRecyclerAdapter<ArticleListEntity> createAdapter() {
        // Configured the same way as the parent's adapter, but with the ArticleListNoMoreAdapter
        // variant.
        ArticleListAdapter adapter = new ArticleListNoMoreAdapter(this, false);
        adapter.setMode(1);
        adapter.setOwnerId(userId);
        adapter.setOnMoreListener(this);
        return adapter;
    }

}
