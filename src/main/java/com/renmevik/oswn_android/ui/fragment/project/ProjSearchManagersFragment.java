/*
 * Shows paged search results of managers for a query given through search(). search stores the
 * query, empties the adapter, shows the refresh spinner and starts a refresh. requestData then
 * sends the query with the current page. The item id and role come from arguments set by
 * instantiate and go only to the adapter. Tapping a result opens that person's user center.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.inf.SearchAction;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjSearchManagerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.reflect.Type;

public class ProjSearchManagersFragment extends BaseRecyclerViewFragment<ProjectMembersInfo> implements SearchAction {

    /**
     * Null until search() is first called; every request sends the latest stored query.
     */
    private String mSearchContent;


    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> getRecyclerAdapter() {
        ProjSearchManagerAdapter adapter = new ProjSearchManagerAdapter(this);
        // Both values come from readArguments, so they must be read before the adapter is built;
        // the request itself never uses them.
        adapter.setItemId(mItemId);
        adapter.setRoleType(mDataType);
        return adapter;
    }

    private String mItemId;

    private String mDataType;

    @Override
    protected void readArguments(Bundle args) {
        // The keys match the ones instantiate writes.
        mItemId = args.getString("item_id");
        mDataType = args.getString("data_type");
    }


    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
        }.getType();
    }

    private int page = 1;

    @Override
    protected void requestData(int mode) {
        super.requestData(mode);
        // Mode 0 begins at page 1, load-more asks for the next page, and onRequestError rolls back
        // one page when a load-more fails above page 1.
        if (mode == 0) {
            page = 1;
        } else {
            page = page + 1;
        }

        BusinessRequest request = BusinessRequestFactory.searchManagers(mSearchContent, page);
        request.setCallback(mCallback);
        request.execute();

    }

    @Override
    protected void onRequestError() {
        if (!isRefreshing && page > 1) {
            page--;
        }
        super.onRequestError();
    }


    @Override
    public void search(String searchContent) {
        mSearchContent = searchContent;
        // Before the view exists only the query is kept, for whichever request comes next.
        if (mRecyclerView != null) {
            mAdapter.clearData();
            mRefreshLayout.setRefreshing(true);
            onRefreshing();//加载

        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);

        ProjectMembersInfo entity = mAdapter.getItem(position);
        if (entity != null) {

            Intent userIntent = new Intent();
            // Unlike the member list, this puts the entry's own id, not a user id, under
            // "intent_key_user_id".
            userIntent.putExtra("intent_key_user_id", entity.getId());
            ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", userIntent);
        }
    }

    /**
     * Creates the fragment and keeps the item id and role in its arguments, so they
     * come back after a process restart.
     */
    public static Fragment instantiate(String itemId, String dataTYpe) {
        ProjSearchManagersFragment fragment = new ProjSearchManagersFragment();
        Bundle args = new Bundle();
        args.putString("item_id", itemId);
        args.putString("data_type", dataTYpe);
        fragment.setArguments(args);
        return fragment;

    }
}
