/*
 * A list of group member entries, filtered by group id, filter key and status, which all come from
 * setParams before the list loads. Each load calls getClassUsersBySearch, and the reply is parsed
 * into the type given by getDataType. roleType is not sent to the server; only the adapter
 * receives it.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupActorInfoItemBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.adapter.GroupActorUserListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import java.lang.reflect.Type;

/**
 * 需要各种参数筛选
 */
public class GroupActorListFragment extends BaseListFragment2<GroupActorInfoItemBean> {

    private String  groupId;
    private String filterKey;
    private int roleType;
    private int status;

    public static GroupActorListFragment newInstance() {
        Bundle args = new Bundle();
        GroupActorListFragment fragment = new GroupActorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void updatePageIndex(int which) {
        super.updatePageIndex(which);
        // Sends groupId, filterKey and status with no page index and without the loading
        // indicator. The reply goes to mHttpCallback from the base class.
        ProjectMarketApi.getClassUsersBySearch(groupId,filterKey,status).setShowLoading(false).setListener(mHttpCallback).execute();
    }

    /**
     * Returns this so it can be chained onto newInstance. It must run before the adapter is
     * created, since createAdapter reads groupId, filterKey and roleType.
     */
    public GroupActorListFragment setParams(String groupId, String filterKey, int roleType, int status){
        this.groupId=groupId;
        this.filterKey=filterKey;
        this.roleType=roleType;
        this.status=status;
        return this;
    }



    @Override
    protected LoadMoreRecyclerAdapter<GroupActorInfoItemBean> createAdapter() {
        final GroupActorUserListAdapter adapter = new GroupActorUserListAdapter(this.getContext(),2,groupId);
        adapter.setMode(2);
        adapter.setGroupInfo(filterKey,true, roleType);
        return adapter;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<GroupActorInfoItemBean>>() {
        }.getType();
    }
}
