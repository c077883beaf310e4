/*
 * Shows a paged list of users for one group notice, reached through newInstance() and then
 * setParams(). Each page request goes through ProjectMarketApi.getNotifyUsers with groupId,
 * keyword, itemType and the current page, and the reply goes to the base class's mHttpCallback.
 * getDataType tells the base class how to parse that reply. sortType is never sent with a request;
 * it only goes to the adapter.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeUserItemBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.adapter.GroupNoticeUserLIstAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import java.lang.reflect.Type;

public class GroupNoticeUserFragment extends BaseListFragment2<GroupNoticeUserItemBean> {

    private GroupNoticeUserLIstAdapter adapter;

    private String groupId;
    private String keyword;
    private int sortType;
    private int itemType;

    public static GroupNoticeUserFragment newInstance() {
        Bundle args = new Bundle();
        GroupNoticeUserFragment fragment = new GroupNoticeUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<GroupNoticeUserItemBean>>() {
        }.getType();
    }

    @Override
    protected void updatePageIndex(int pageIndex) {
        super.updatePageIndex(pageIndex);
        // Runs after super so mPageIndex holds the page the base class just stored. Loading is not
        // shown, so paging does not block the list.
        ProjectMarketApi.getNotifyUsers(groupId, keyword, itemType, mPageIndex).setShowLoading(false).setListener(mHttpCallback).execute();
    }

    /**
     * Returns this so it can be chained onto newInstance(). Values set after createAdapter has run
     * still reach later requests, but not the earlier setGroupInfo call.
     */
    public GroupNoticeUserFragment setParams(String groupId, String keyword, int sortType, int itemType) {
        this.groupId = groupId;
        this.keyword = keyword;
        this.sortType = sortType;
        this.itemType = itemType;

        return this;
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupNoticeUserItemBean> createAdapter() {
        adapter = new GroupNoticeUserLIstAdapter(this);
        adapter.setGroupInfo(keyword, true, sortType);
        return adapter;
    }
}
