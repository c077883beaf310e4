/*
 * A paged list of activities returned by searchMyActivities for the current keyword, with rows
 * drawn by HomeEventBigListAdapter. initData reads the item id and manager flag from the
 * arguments. When an entry is tapped, both values go to the invite person list together with that
 * activity's id. Calling setKeyword stores the new keyword and starts a refresh.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventEntity;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.group.GroupInviteEventListPersonActivity;
import com.renmevik.oswn_android.ui.adapter.HomeEventBigListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import java.lang.reflect.Type;

/**
 * describe:机构邀约活动 列表
 */
public class GroupInviteEventListFragment extends BaseListFragment<EventEntity> {

    private HomeEventBigListAdapter eventAdapter;
    private String keyword;
    private boolean manager;
    private boolean refreshing;

    private String itemId;//项目id

    @Override
    protected void updatePageIndex(int loadingType) {
        super.updatePageIndex(loadingType);
        // keyword stays null until setKeyword runs. mPageIndex has just been updated by the base
        // call, so the request uses the new index.
        ProjectApi.searchMyActivities(keyword, mPageIndex).setListener(mHttpCallback).execute();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        this.onRefreshing();
    }

    @Override
    public void initData() {

        // There is no null check, so arguments must be set before initData. is_manager reads as
        // false when it is absent.
        itemId = getArguments().getString("intent_key_item_id");
        manager = getArguments().getBoolean("is_manager");
        super.initData();
    }

    @Override
    public void onItemClick(int position, long _id) {
        // Unlike the other lists, this does not call super.onItemClick. If getItem returns null,
        // only a toast is shown and nothing opens.
        EventEntity itemData = mAdapter.getItem(position);//跳转到活动人员邀约列表
        if (itemData != null) {
            GroupInviteEventListPersonActivity.startInviteEventListPerson(itemId, itemData.getId(), manager);
        } else {
            ToastUtils.showToast("数据异常");
        }
    }


    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<EventEntity>>() {
        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<EventEntity> createAdapter() {
        this.eventAdapter = new HomeEventBigListAdapter(this, 2);
        return this.eventAdapter;
    }
}
