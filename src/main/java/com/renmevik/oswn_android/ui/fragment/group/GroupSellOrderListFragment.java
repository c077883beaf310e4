/*
 * Narrows the inherited sales order list to one item. The item id from arguments is written into
 * the inherited request before super.initData, pages come from getPersonSalesOrderList, and the
 * inherited mLinearLayout is hidden once setup ends.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;
import android.view.View;

import com.renmevik.oswn_android.http.ProjectMarketApi;

public class GroupSellOrderListFragment extends GroupSellMainOrderFragment {

    private String itemId;

    public static GroupSellOrderListFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("intent_key_item_id",id);
        GroupSellOrderListFragment fragment = new GroupSellOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void updatePageIndex(int which) {
        // 0 restarts at page 1 and any other value moves one page on; for example, index 2 becomes
        // 3.
        if (which == 0) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }
        ProjectMarketApi.getPersonSalesOrderList(request, mPageIndex).setListener(mHttpCallback).execute();
    }
    @Override
    public void initData() {
        itemId = getArguments().getString("intent_key_item_id");
        request.setItemId(itemId);
        super.initData();
        mLinearLayout.setVisibility(View.GONE);

    }
}
