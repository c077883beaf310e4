/*
 * Shows the home screen's paged list of groups, with a tag strip loaded into the same adapter.
 * Tags are fetched on initData and again on each page load until one reply succeeds.
 * updatePageIndex keeps pageNumber: 1 on refresh, +1 on load-more, and onLoadError rolls back a
 * failed load-more. Each page request sends the session's current search type, and page replies go
 * to the base class callback mHttpCallback. Between onCreateView and onDestroy the fragment is
 * registered on EventBus, reloading when the sort type changes and posting every scroll of its
 * list.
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
import com.renmevik.oswn_android.bean.response.group.GroupListResponseBean;
import com.renmevik.oswn_android.bean.response.group.GroupTagsResponseBean;
import com.renmevik.oswn_android.http.ProjectTagApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.adapter.HomeOpenWhyAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.fragment.discovery.DiscoveryHotDocFragment;

import json.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类
 */

public class HomeGroupListFragment extends BaseListFragment<GroupListResponseBean> {
        /**
         * The object createAdapter returns, kept so the tag callback can push tags into the list's
         * own adapter.
         */
        private HomeOpenWhyAdapter tagAdapter;
    /**
     * Current page; 0 before the first load, then 1 on every refresh.
     */
    private int pageNumber=0;
    /**
     * True only after a tag reply with non-null data; until then, each page load requests the tags
     * again.
     */
    private boolean tagsLoaded=false;
    @Override
    protected Type getDataType() {
        // The TypeToken subclass keeps the full generic type of a page of groups despite erasure.
        return new TypeToken<BaseResponseListEntity<GroupListResponseBean>>() {
        }.getType();
    }
    /**
     * Parses the reply as a list of GroupTagsResponseBean; no failure handler is set, so a failed
     * request leaves tagsLoaded false.
     */
    private void loadGroupTags() {
        ProjectTagApi.getProjectTags().setListener(new HttpCallback(){
            @Override
            public void onSuccess(HttpRequest httpRequest, Object result) {
                BaseResponseListEntity<GroupTagsResponseBean> responseEntity=GsonHelper.getGson().fromJson(result.toString(),new TypeToken<BaseResponseListEntity<GroupTagsResponseBean>>(){}.getType());
                if(responseEntity!=null && responseEntity.getDatas()!=null){
                    tagAdapter.setGroupTags(responseEntity.getDatas());
                    tagAdapter.notifyDataSetChanged();
                    tagsLoaded=true;
                }
            }
        }).execute();
    }
    @Override
    protected void updatePageIndex(int sort) {
        // Sort 0 resets to page 1; anything else moves on one page, e.g. from 2 to 3.
        if(sort==0){
            pageNumber=1;
        }else{
            pageNumber=pageNumber+1;
        }
        //分类未加载成功时重新加载
        if(!tagsLoaded){
            loadGroupTags();
        }
        // The sort type chosen on the home screen is sent with each request, read from the session each time.
        int userId = SessionManager.getInstance().getSearchType();
        // Arguments go in the order page, cursor, search type, matching loadGroups' parameters.
        loadGroups(pageNumber,"all", userId);
    }

    @Override
    protected void onLoadError() {
        // Takes back the increment of a failed load-more (page 3 failing returns to 2), so the
        // same page is requested again; refreshes and page 1 are not touched.
        if(!mIsRefreshing && pageNumber>1){
            pageNumber--;
        }
        super.onLoadError();
    }

    /**
     * 加载项目列表
     */
    private void loadGroups(int pageNumber,String cursor,int userId) {
        // The reply goes to the base class callback, not to a handler in this class.
        ProjectTagApi.getProjectTagProjects(pageNumber,cursor,userId).setListener(this.mHttpCallback).execute();
    }

    /**
     * On event code CODE_LIST_SORT_TYPE_CHANGED reloads from the first page and scrolls the list back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSearchType(DiscoveryHotDocFragment.SearchTypeEvent event){
        // Unlike the event list, no tag-binding state is reset before the refresh.
        if(event.what== RequestCodes.CODE_LIST_SORT_TYPE_CHANGED){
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
                // Forwards every scroll delta with code CODE_HOME_LIST_SCROLLED over EventBus.
                EventBus.getDefault().post(new DiscoveryHotDocFragment.ScrollEvent(RequestCodes.CODE_HOME_LIST_SCROLLED,dx,dy));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The first tag request; updatePageIndex repeats it while tagsLoaded is false.
        loadGroupTags();
        super.initData();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check avoids EventBus's exception for a second registration when the view is created
        // again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, long id) {
        // Opens the clicked group by its id.
        AppRouter.openGroup(mAdapter.getItem(position).getId());
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupListResponseBean> createAdapter() {
         // Stores the adapter before returning it, so the tag callback updates the list the base
         // class shows.
         tagAdapter= new HomeOpenWhyAdapter(this, 3);
        return tagAdapter;
    }
}
