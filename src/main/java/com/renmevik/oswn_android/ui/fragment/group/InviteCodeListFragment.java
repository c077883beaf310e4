/*
 * A paged list of invite codes for one item and shell type, both passed to newInstance and read
 * back from arguments in initData. Each page comes from getMarketInviteCodes, and rows are drawn
 * by ProInviteCodeAdapter, which receives the item id. Tapping a row opens the usage detail list
 * for that code.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.InviteCodeBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.group.InviteCodeDetailsListActivity;
import com.renmevik.oswn_android.ui.adapter.ProInviteCodeAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import java.lang.reflect.Type;

/**
 * @Description :邀请码列表
 */
public class InviteCodeListFragment  extends BaseListFragment2<InviteCodeBean> {

    /**
     * Stored under INTENT_KEY_SHELL_TYPE and read as 0 when that argument is missing.
     */
    private int shellType;
    private String itemId;

    public static InviteCodeListFragment newInstance(String itemId, int shellType) {
        Bundle args = new Bundle();
        args.putString("intent_key_item_id",itemId);
        args.putInt("INTENT_KEY_SHELL_TYPE", shellType);
        InviteCodeListFragment fragment = new InviteCodeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void updatePageIndex(int which) {
        super.updatePageIndex(which);
        // mPageIndex has already been updated by the base call just before this request.
        ProjectApi.getMarketInviteCodes(itemId, shellType, mPageIndex).setListener(mHttpCallback).execute();
    }
      @Override
        public void initData() {
      // Read before super.initData, so both fields are set before the base setup runs. There is no
      // null check, so arguments must be present.
      itemId = getArguments().getString("intent_key_item_id");
      shellType = getArguments().getInt("INTENT_KEY_SHELL_TYPE");
            super.initData();
    }

    @Override
    public void onItemClick(int position, long _id) {
        super.onItemClick(position, _id);
        //查看具体邀请码的使用详情
        InviteCodeBean inviteCodeBean =mAdapter.getItem(position);
        // When getItem returns null nothing opens; otherwise the item id, the code's id and its
        // title go to the detail list.
        if (inviteCodeBean != null) {
            InviteCodeDetailsListActivity.startInviteCodeDetailsList(itemId,inviteCodeBean.getId(),inviteCodeBean.getInvTitle());
        }
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<InviteCodeBean>>() {}.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<InviteCodeBean> createAdapter() {

        // The adapter receives itemId as it stands when it is built; reassigning the field later
        // does not reach the adapter.
        return new ProInviteCodeAdapter(this.getContext(),itemId);
    }
}
