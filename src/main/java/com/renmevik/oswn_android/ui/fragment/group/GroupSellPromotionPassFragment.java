/*
 * A paged list of sales promotion entries requested with the fixed value 1. The group id and item
 * type are read from the host GroupSellMainActivity on each page load instead of being cached. The
 * fragment listens on EventBus between onCreate and onDestroy and reloads when
 * CODE_SALES_PROMOTER_APPROVED is posted. Rows are drawn by GroupSellPromotionPassAdapter on a
 * white background that is set after base setup.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.SellPromotionItemBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.group.GroupSellMainActivity;
import com.renmevik.oswn_android.ui.adapter.GroupSellPromotionPassAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 推广管理
 */
public class GroupSellPromotionPassFragment  extends BaseListFragment2<SellPromotionItemBean> {
    public static GroupSellPromotionPassFragment newInstance() {
        Bundle args = new Bundle();
        GroupSellPromotionPassFragment fragment = new GroupSellPromotionPassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void updatePageIndex(int which) {
        super.updatePageIndex(which);
        // With any other host no request is sent, so the list receives no data.
        if(getActivity() instanceof GroupSellMainActivity) {
            GroupSellMainActivity groupSellMainActivity = (GroupSellMainActivity) getActivity();
            // Id and item type are read from the activity when the request is made, so a change
            // there shows up on the next load.
            ProjectMarketApi.getMarketSalesList(groupSellMainActivity.getId(), 1, mPageIndex,groupSellMainActivity.getItemType()).setListener(mHttpCallback).execute();
        }
    }

    /**
     * Event CODE_SALES_PROMOTER_APPROVED reloads this list from the first page; other event codes on the same type are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOnPromoterApproved(RequestCodes.PlainEvent event) {
        if (event.what == RequestCodes.CODE_SALES_PROMOTER_APPROVED) {
            this.onRefreshing();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering this instance a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void initData() {
        super.initData();
        this.setListBackground(getResources().getColor(R.color.white));
    }
    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the fragment during the rest of
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<SellPromotionItemBean>>() {
        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<SellPromotionItemBean> createAdapter() {
        // Unlike the check list, this adapter gets only the context, with no group id or item
        // type.
        return new GroupSellPromotionPassAdapter(this.getContext());
    }
}
