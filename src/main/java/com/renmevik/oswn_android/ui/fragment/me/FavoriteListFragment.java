/*
 * Lists AuthDetailEntity records for one item, identified by itemType and itemId from the fragment
 * arguments. Records are paged through ApiRequests2.getAuthDetailList with a 1-based counter that
 * onLoadError rolls back after a failed load-more. The catalog chooses the cache key that is set
 * before the base initialisation. It is read from the arguments and restored from and written to
 * saved state under bundle_key_request_catalog. Between onCreateView and onDestroyView the
 * fragment is an EventBus subscriber: FavoriteRefreshEvent starts a refresh and FavoriteResetEvent
 * switches the list to the empty state.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.AuthDetailEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyAuthDetailAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class FavoriteListFragment extends BaseListFragment<AuthDetailEntity> {

    /**
     * Catalog codes choose which of the three cache keys initData uses; they are read from the
     * arguments and saved state under bundle_key_request_catalog.
     */
    public static final int CATALOG_RESULT = 48;
    public static final int CATALOG_ARTICLE = 49;
    public static final int CATALOG_EVENT = 50;

    public static final String CACHE_KEY_RESULT = "cache_my_favorite_result";   // 成果收藏列表
    public static final String CACHE_KEY_ARTICLE = "cache_my_favorite_article";   // 文章收藏列表
    public static final String CACHE_KEY_EVENT = "cache_my_favorite_event";   // 事件收藏列表

    public int catalog;

    int page = 1;
    int articlePage = 1;
    int eventPage = 1;

    /**
     * Defaults used until readArguments runs; both values are sent with every page request and
     * passed to the adapter.
     */
    private int itemType = 1;
    private String itemId = "";

    @Override
    protected void updatePageIndex(int pageIndex) {
        super.updatePageIndex(pageIndex);
        // pageIndex 0 resets to page 1 and any other index advances one page, e.g. from 1 to 2 on
        // the first load-more.
        if (pageIndex == 0) {
            page = 1;
        } else {
            page++;
        }
        // itemType and itemId come from the arguments (readArguments).
        HttpRequest request = ApiRequests2.getAuthDetailList(itemType, itemId,page);
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    protected void onLoadError() {
        // A failed load-more steps back one page so a retry requests the same page; refresh
        // failures and page 1 are left unchanged.
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        catalog = bundle.getInt("bundle_key_request_catalog", CATALOG_RESULT);
    }

    @Override
    public void initData() {
        // A catalog outside the three constants, such as 51, leaves mCacheKey null before the base
        // initialisation runs.
        switch (catalog){
            case CATALOG_RESULT:
                this.mCacheKey = CACHE_KEY_RESULT;
                break;
            case CATALOG_ARTICLE:
                this.mCacheKey = CACHE_KEY_ARTICLE;
                break;
            case CATALOG_EVENT:
                this.mCacheKey = CACHE_KEY_EVENT;
                break;
            default:
                mCacheKey = null;
                break;
        }
        super.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws when an already registered subscriber registers again, and onCreateView
        // can run more than once over the fragment's life, so the check is needed; onDestroyView
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        catalog = bundle.getInt("bundle_key_request_catalog", CATALOG_RESULT);
        itemType = bundle.getInt("itemType", 1);
        // Bundle.getString returns null when the key is absent, so itemId can become null here
        // despite its empty-string default.
        itemId = bundle.getString("itemId");
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        AuthDetailEntity entity =  mAdapter.getItem(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(FavoriteRefreshEvent event) {
        // WHAT_LOAD and other codes are ignored, and a refresh starts only when the view exists
        // and none is running.
        if (event.what == FavoriteRefreshEvent.WHAT_REFRESH && mRecyclerView != null && !mIsRefreshing) {
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }

    public static class FavoriteRefreshEvent extends Message2 {
        public static final int WHAT_LOAD = 1;
        public static final int WHAT_REFRESH = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface RefreshType{}

        public FavoriteRefreshEvent(int what) {
            super(what);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(FavoriteResetEvent event){
        // Only WHAT_RESET switches the list to the empty state; nothing is reloaded.
        if (event.what == FavoriteResetEvent.WHAT_RESET){
            // 显示无数据状态
            mAdapter.setState(1, true);
            mEmptyLayout.setErrorType(3);
        }
    }

    public static class FavoriteResetEvent extends Message2 {
        public static final int WHAT_RESET = 9005;

        public FavoriteResetEvent(int what) {
            super(what);
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<AuthDetailEntity> createAdapter() {
        // The adapter gets the same itemType and itemId that the requests use, as read by the time
        // the adapter is created.
        MyAuthDetailAdapter adapter = new MyAuthDetailAdapter(this);
        adapter.setAuthParams(itemType, itemId);
        return adapter;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<AuthDetailEntity>>() {
        }.getType();
    }

    @Override
    protected Class<AuthDetailEntity> getDataClass() {
        return AuthDetailEntity.class;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Only catalog is saved; restoreState reads it back with CATALOG_RESULT as the fallback.
        bundle.putInt("bundle_key_request_catalog", catalog);
    }
}
