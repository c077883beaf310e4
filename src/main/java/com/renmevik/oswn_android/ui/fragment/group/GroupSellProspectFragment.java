/*
 * Shows a paged list of sales prospects for a group that is hosted by GroupSellMainActivity.
 * initData reads the group id and item type from that activity before the base setup runs. Page
 * requests then go to ProjectMarketApi.getMarketSalesCustomers and are parsed with the type from
 * getDataType. In any other host no request is ever made.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.SellProspectResponseBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.group.GroupSellMainActivity;
import com.renmevik.oswn_android.ui.adapter.GroupSellProspectAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import java.lang.reflect.Type;

public class GroupSellProspectFragment extends BaseListFragment2<SellProspectResponseBean> {

    private String groupId;
    private int itemType;

    public static GroupSellProspectFragment newInstance() {
        Bundle args = new Bundle();
        GroupSellProspectFragment fragment = new GroupSellProspectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<SellProspectResponseBean>>() {
        }.getType();
    }

    @Override
    protected void updatePageIndex(int pageIndex) {
        super.updatePageIndex(pageIndex);
        // Same host check as initData; in another host groupId was never set, so nothing is
        // requested.
        if (getActivity() instanceof GroupSellMainActivity) {
            // The search term is always empty here. itemType is not sent; it only reaches the
            // adapter.
            ProjectMarketApi.getMarketSalesCustomers(groupId, "", mPageIndex).setListener(mHttpCallback).execute();
        }
    }

    @Override
    public void initData() {
        // The fields are filled before super.initData() so whatever the base setup triggers
        // already sees them. In another host they stay null and 0.
        if (getActivity() instanceof GroupSellMainActivity) {
            GroupSellMainActivity activity = (GroupSellMainActivity)getActivity();
            groupId = activity.getId();
            itemType = activity.getItemType();
        }
        super.initData();
        // Applied after the base setup, so it overrides any background the base sets there.
        setListBackground(getResources().getColor(R.color.white));
    }

    @Override
    protected LoadMoreRecyclerAdapter<SellProspectResponseBean> createAdapter() {
        GroupSellProspectAdapter adapter = new GroupSellProspectAdapter(getActivity(), 3);
        adapter.setSearchParams(groupId, itemType);
        return adapter;
    }
}
