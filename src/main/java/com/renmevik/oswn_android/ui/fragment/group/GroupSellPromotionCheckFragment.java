/*
 * A paged list of sales promotion entries requested with the fixed value 2, for the group id and
 * item type taken from a GroupSellMainActivity host. initData copies both values once, and they
 * are also handed to GroupSellPromotionCheckAdapter. The list background is set to white after
 * base setup.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.SellPromotionItemBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.group.GroupSellMainActivity;
import com.renmevik.oswn_android.ui.adapter.GroupSellPromotionCheckAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import java.lang.reflect.Type;

/**
 * @Description :推广审核中
 */
public class GroupSellPromotionCheckFragment  extends BaseListFragment2<SellPromotionItemBean> {
    /**
     * Stays null, with itemType 0, when the host is not GroupSellMainActivity.
     */
    private String groupId;
    private int itemType;

    public static GroupSellPromotionCheckFragment newInstance() {
        Bundle args = new Bundle();
        GroupSellPromotionCheckFragment fragment = new GroupSellPromotionCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void updatePageIndex(int which) {
        super.updatePageIndex(which);
        // The fixed 2 is what sets this list apart from the pass list, which sends 1 in the same
        // call.
        ProjectMarketApi.getMarketSalesList(groupId, 2, mPageIndex,itemType).setListener(mHttpCallback).execute();
    }

    @Override
    public void initData() {
        // Read before super.initData, so both fields are set before any base setup that uses them.
        if(getActivity() instanceof  GroupSellMainActivity){
            GroupSellMainActivity groupSellMainActivity = (GroupSellMainActivity) getActivity();
            this.groupId=groupSellMainActivity.getId();
            this.itemType=groupSellMainActivity.getItemType();
        }
        super.initData();
        this.setListBackground(getResources().getColor(R.color.white));
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<SellPromotionItemBean>>() {
        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<SellPromotionItemBean> createAdapter() {
        return new GroupSellPromotionCheckAdapter(getActivity(), groupId,itemType);
    }
}
