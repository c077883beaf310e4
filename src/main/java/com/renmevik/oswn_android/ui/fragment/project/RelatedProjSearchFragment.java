/*
 * Shows related-project search results for a keyword delivered through SearchKeywordCallback.
 * newInstance puts the project type and show type into the arguments, and readArguments reads them
 * back. Each keyword change clears the adapter, shows the refresh indicator and reloads.
 * updatePageIndex sends nothing until a keyword has been set. Results are not persisted, and
 * tapping a row opens the group by the row's id.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.RelatedProjEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.RelatedProjAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import com.fenmeren.net.HttpRequest;

import listener.SearchKeywordCallback;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

/**
 * 关联项目搜索结果列表
 */
public class RelatedProjSearchFragment extends BaseListFragment2<RelatedProjEntity> implements SearchKeywordCallback {

    /**
     * Stays null until the first onKeywordChanged call; an empty string still sends a request.
     */
    private String searchKeyword;
    /**
     * Per-instance values, restored from the fragment arguments in readArguments.
     */
    private String projectType;
    private int showType;

    /**
     * The stored arguments let readArguments rebuild both values when the fragment is recreated.
     */
    public static Fragment newInstance(String type, int showType){
        RelatedProjSearchFragment fragment = new RelatedProjSearchFragment();
        Bundle args = new Bundle();
        args.putString("projectType", type);
        args.putInt("showType", showType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle args) {
        // Reads only these two keys and does not call the base readArguments.
        projectType = args.getString("projectType");
        showType = args.getInt("showType");
    }

    @Override
    protected void updatePageIndex(int page) {
        super.updatePageIndex(page);
        // Before any keyword arrives, no request is sent and the list stays empty.
        if (searchKeyword == null) {
            return;
        }
        // The project type is passed where RelatedProjFragment passes its item id, with the
        // keyword as the filter.
        HttpRequest request = ApiRequests2.getUnrelatedProjects(projectType, searchKeyword);
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected boolean shouldPersistData() {
        return false;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        RelatedProjEntity item = mAdapter.getItem(position);
        if(item != null){
            // Unlike RelatedProjFragment, this opens the group by the entity's own id.
            AppRouter.openGroup(item.getId());
        }
    }

    @Override
    public void onKeywordChanged(String query) {
        searchKeyword = query;
        // If the view is not built yet, only the keyword is stored; the first load picks it up
        // later in updatePageIndex.
        if (mRecyclerView == null) {
            return;
        }
        // Clears old results first, so rows from the previous keyword never mix with the new ones.
        mAdapter.clearData();
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    @Override
    protected BaseListAdapter<RelatedProjEntity> createAdapter() {
        RelatedProjAdapter adapter = new RelatedProjAdapter(this);
        // The project type serves as the adapter's source project id.
        adapter.setSourceProjectId(projectType);
        adapter.setMode(showType);
        return adapter;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<RelatedProjEntity>>() {
        }.getType();
    }
}
