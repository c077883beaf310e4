/*
 * Shows the home screen's paged list of events, with a category strip and a recommendation list
 * fed into the same adapter. Category tags and recommendations come from their own requests, whose
 * success callbacks push data into professionAdapter. Page requests are sent from updatePageIndex,
 * and their replies go to the base class callback. pageNumber moves forward on load-more, resets
 * to 1 on refresh and steps back when a load fails. The fragment listens on EventBus between
 * onCreateView and onDestroy for sort-type changes, and it posts every scroll of its list as a
 * ScrollEvent.
 */
package com.renmevik.oswn_android.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.bean.response.EventEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.HomeActivityTagApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.adapter.HomeEventBigListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.fragment.discovery.DiscoveryHotDocFragment;
import com.renmevik.oswn_android.utils.UrlUtils;

import json.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动
 */

public class HomeEventListFragment extends BaseListFragment<EventEntity> {

    /**
     * The same object createAdapter hands to the base class, so the category and recommendation
     * callbacks and the paged list all feed one adapter.
     */
    private HomeEventBigListAdapter professionAdapter;
    /**
     * Becomes true only after a category reply with non-null data; while it is false, every
     * updatePageIndex call asks for the categories again.
     */
    private boolean professionsLoaded=false;
    /**
     * Page index sent with the list request; it stays 0 until the first updatePageIndex, where
     * sort 0 sets it to 1.
     */
    private int pageNumber=0;
    /**
     * Parses the reply text as a list of ProfessionTypeEntity. There is no failure handler here,
     * so a failed, null or empty reply leaves professionsLoaded false and the next page load
     * retries.
     */
    private void loadProfessionTypes() {
        ApiRequests2.getActivityTags().setListener(new HttpCallback(){
            @Override
            public void onSuccess(HttpRequest httpRequest, Object result) {
                BaseResponseListEntity<ProfessionTypeEntity> responseEntity= GsonHelper.getGson().fromJson(result.toString(),new TypeToken<BaseResponseListEntity<ProfessionTypeEntity>>(){}.getType());
                if(responseEntity!=null && responseEntity.getDatas()!=null){
                    professionAdapter.setCategories(responseEntity.getDatas());
                    // Needed so the RecyclerView redraws with the new categories; setCategories
                    // alone only stores them.
                    professionAdapter.notifyDataSetChanged();
                    professionsLoaded=true;
                }
            }
        }).execute();
    }
    /**
     * Called only from initData, so a pull-to-refresh or a sort change does not reload the
     * recommendations.
     */
    private void loadEvents() {
        ApiRequests2.getHighlyRecommended().setListener(new HttpCallback(){
            @Override
            public void onSuccess(HttpRequest httpRequest, Object result) {

                BaseResponseListEntity<EventEntity> responseEntity= GsonHelper.getGson().fromJson(result.toString(),new TypeToken<BaseResponseListEntity<EventEntity>>(){}.getType());
                if(responseEntity!=null && responseEntity.getDatas()!=null){
                    professionAdapter.setRecommendList(responseEntity.getDatas());
                    professionAdapter.notifyDataSetChanged();
                }
            }
        }).execute();
    }
    @Override
    protected Type getDataType() {
        // The anonymous TypeToken subclass keeps the generic argument
        // BaseResponseListEntity<EventEntity>, which erasure would otherwise lose.
        return new TypeToken<BaseResponseListEntity<EventEntity>>() {
        }.getType();
    }

    @Override
    protected void updatePageIndex(int sort) {
        // Sort 0 starts again at page 1; any other value asks for the next page, so after pages 1
        // and 2 a load-more requests page 3.
        if(sort==0){
            pageNumber=1;
        }else{
            pageNumber=pageNumber+1;
        }
        //分类未加载成功时重新加载
        if(!professionsLoaded){
            loadProfessionTypes();
        }

        // The list result is delivered to the base class callback mHttpCallback, which fills mAdapter.
        HomeActivityTagApi.getHomeActivityTagActivities("all", pageNumber, SessionManager.getInstance().getSearchType()).setListener(this.mHttpCallback).execute();
        // Runs only after the page request has been issued.
        super.updatePageIndex(sort);
    }
    @Override
    protected void onLoadError() {
        // Undoes the load-more increment, so a retry asks for the same page: if page 3 fails,
        // pageNumber returns to 2 and the next load-more asks for 3 again. Refreshes and page 1
        // are left alone.
        if(!mIsRefreshing && pageNumber>1){
            pageNumber--;
        }
        super.onLoadError();
    }
    /**
     * Reacts only to event code CODE_LIST_SORT_TYPE_CHANGED: drops the category binding, refreshes from page 1 and
     * scrolls to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSearchType(DiscoveryHotDocFragment.SearchTypeEvent event){
        if(event.what== RequestCodes.CODE_LIST_SORT_TYPE_CHANGED){
            professionAdapter.setCategoryBound(false);
            onRefreshing();
            mRecyclerView.scrollToPosition(0);
        }
    }
    @Override
    public void initData() {

        //监听滚动状态
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-posts every scroll delta with code CODE_HOME_LIST_SCROLLED so listeners elsewhere can react to
                // list scrolling.
                EventBus.getDefault().post(new DiscoveryHotDocFragment.ScrollEvent(RequestCodes.CODE_HOME_LIST_SCROLLED,dx,dy));
            }

            // Only defers to the default; state changes are not forwarded.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The categories are requested here and again from updatePageIndex until one reply
        // succeeds; the recommendations are requested only here.
        loadProfessionTypes();
        loadEvents();
        super.initData();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if a subscriber registers twice, and onCreateView can run again for the
        // same fragment when its view is rebuilt.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unregisters in onDestroy to balance the registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, long id) {
        // An ad card (type 5) follows its link rather than opening an event.
        if (mAdapter.getItem(position).getType() == 5) {
            UrlUtils.dispatchUrl(mAdapter.getItem(position).getLinkUrl());
        } else {
            // Every other item type opens the event screen by the item's id.
            AppRouter.openEvent(mAdapter.getItem(position).getId());
        }
        super.onItemClick(position, id);
    }

    @Override
    protected LoadMoreRecyclerAdapter<EventEntity> createAdapter() {
        // The reference is kept so the tag and recommendation callbacks can reach this adapter
        // directly.
        professionAdapter = new HomeEventBigListAdapter(this, 3);
        return professionAdapter;
    }

}
