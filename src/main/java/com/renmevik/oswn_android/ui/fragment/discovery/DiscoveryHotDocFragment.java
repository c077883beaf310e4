/*
 * Paged list of hot items for one tag, with one instance per tab position. updatePageIndex picks
 * the page and chooses the endpoint from tagId, sending the sort type kept in SessionManager; on
 * each first-page load, the tab at position 0 also loads banners into the adapter. The fragment
 * registers on the EventBus in onCreateView and unregisters in onDestroy. A SearchTypeEvent
 * triggers a refresh from the top, an AdRemoveEvent hides the footer, and every list scroll is
 * posted as a ScrollEvent. createAdapter and initData both read position, so it has to be set from
 * the arguments first.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.HomeBannerEntity;
import com.renmevik.oswn_android.bean.response.HotDocEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ArticleApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.adapter.HomeListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.utils.UrlUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import json.GsonHelper;

public class DiscoveryHotDocFragment extends BaseListFragment<HotDocEntity> {
    /**
     * Prefix of the list cache key; initData appends the tab position, so each tab caches
     * separately.
     */
    public static final String CACHE_KEY = "cache_hot_project_list";

    /**
     * The same object that createAdapter returns as the list adapter, kept with its concrete type
     * so loadBanners can call setBanners; it is null until createAdapter runs.
     */
    private HomeListAdapter adapter;

    private String tagId;
    private int position;
    private int page;
    /**
     * Page that a start of 0 resets to.
     */
    private int initialPage = 1;

    /**
     * Fetches banners separately from the list and hands them to the adapter. The response is
     * parsed from result.toString(), and the adapter is left untouched when the parsed body or its
     * data list is null.
     */
    private void loadBanners() {
        ApiRequests2.getHomeBanners().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object result) {
                String datasStr = result.toString();

                BaseResponseListEntity<HomeBannerEntity> baseEntity = GsonHelper.getGson().fromJson(datasStr,
                        new TypeToken<BaseResponseListEntity<HomeBannerEntity>>() {
                        }.getType());
                if (baseEntity != null
                        && baseEntity.getDatas() != null) {
                    adapter.setBanners(baseEntity.getDatas());
                }
            }
        }).execute();
    }

    @Override
    protected void updatePageIndex(int start) {
        super.updatePageIndex(start);
        // A start of 0 marks a first-page load: page goes back to initialPage, and on the
        // position-0 tab banners are fetched too. Any other start asks for the next page, e.g. 2
        // after 1.
        if (start == 0) {
            page = initialPage;
            if (position == 0) {
                loadBanners();
            }
        } else {
            page++;
        }

        HttpRequest request;
        // Tag "1" is served by the project endpoint and every other tag by the article endpoint;
        // both send the sort type chosen on the home screen.
        if ("1".equals(tagId)) {
            request = ApiRequests2.getTagProjects(tagId, page,
                    SessionManager.getInstance().getSearchType());
        } else {
            request = ArticleApi.getArticleTagArticles(tagId, page,
                    SessionManager.getInstance().getSearchType());
        }
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    protected void onLoadError() {
        // Undoes a failed load-more's increment so the next load-more retries the same page; with
        // page at 1 or while refreshing, nothing changes.
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    /**
     * Bus message for a changed sort type: what is the Message2 code and type is the chosen value.
     */
    public static class SearchTypeEvent extends Message2 {
        private int type;

        public SearchTypeEvent(int what, int type) {
            super(what);
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * The event's type is not read here; the refresh picks up the new sort type because
     * updatePageIndex reads it from SessionManager on each request. Scrolling to 0 shows the
     * reloaded list from its top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSearchType(SearchTypeEvent event) {
        onRefreshing();
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Read before super.readArguments, so the fields are set by the time the base class
        // continues; position decides banner loading, the adapter's second argument and the cache
        // key.
        tagId = bundle.getString("tagId");
        position = bundle.getInt("position");

        super.readArguments(bundle);
    }

    @Override
    public void initData() {
        // Forwards every scroll step to the bus; the state-change callback only calls super.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every scroll step posts its deltas on the bus with code CODE_HOME_LIST_SCROLLED, so listeners get
                // the raw dx and dy of each move.
                EventBus.getDefault()
                        .post(new ScrollEvent(
                                RequestCodes.CODE_HOME_LIST_SCROLLED, dx, dy));
            }
        });
        // Example: position 2 gives the key cache_hot_project_list2. It is assigned before
        // super.initData() so the base class sees the per-tab key.
        mCacheKey = CACHE_KEY + position;
        super.initData();
    }

    /**
     * Bus message carrying the raw dx and dy of one scroll step, with the Message2 code given by
     * the caller.
     */
    public static class ScrollEvent extends Message2 {
        private int dx;
        private int dy;

        public ScrollEvent(int what, int dx, int dy) {
            super(what);
            this.dx = dx;
            this.dy = dy;
        }

        public int getDx() {
            return dx;
        }

        public int getDy() {
            return dy;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // onCreateView can run again on the same instance when its view is rebuilt, while
        // onDestroy unregisters only once; the check avoids a second register call, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than with the view keeps the subscriptions alive
        // between view rebuilds.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected LoadMoreRecyclerAdapter<HotDocEntity> createAdapter() {
        // The position-0 tab, the one that loads banners, gets 3 as the adapter's second argument;
        // every other tab gets 2.
        adapter = new HomeListAdapter(this, position == 0 ? 3 : 2);
        return adapter;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        HotDocEntity item = mAdapter.getItem(position);
        // Routes by item type; a type other than 1, 3, 4 or 5 does nothing on tap.
        // super.onItemClick runs first in every case.
        if (item != null) {
            if (item.getType() == 1) {//文档
                AppRouter.openGroup(item.getId());
            } else if (item.getType() == 3) {//随笔
                AppRouter.openArticle(item.getId());
            } else if (item.getType() == 4) {//活动
                AppRouter.openEvent(item.getId());
            } else if (item.getType() == 5) {//其他连接
                UrlUtils.dispatchUrl(item.getLinkUrl());
            }
        }
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<HotDocEntity>>() {
        }.getType();
    }

    @Override
    protected Class<HotDocEntity> getDataClass() {
        return HotDocEntity.class;
    }

    /**
     * Bus message that hides the list's footer through removeAd; VALUE and Marker are not read in
     * this file.
     */
    public static class AdRemoveEvent extends Message2 {

        public static final int VALUE = 1;

        /**
         * SOURCE retention means the compiler drops this annotation, so it is not visible at
         * runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Marker {

        }

        public AdRemoveEvent(int what) {
            super(what);
        }

    }

    /**
     * 删除广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeAd(AdRemoveEvent event) {
        mAdapter.hideFooterView();
    }

    @Override
    public View getScrollableView() {
        // The RecyclerView itself is the view reported as scrollable.
        return mRecyclerView;
    }
}
