/*
 * Shows a contributor list handed in through the fragment arguments instead of loading it page by
 * page. readArguments pulls the parcelable list and the item id. initData appends the list to the
 * adapter with pull-to-refresh off, then sets the error layout by whether anything is shown.
 * Tapping a row opens that contributor's user center.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.UsersContributionEntity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjContributionAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 贡献者
 */
public class ProjContributionFragment extends BaseRecyclerViewFragment<UsersContributionEntity> {

    public String itemId;
    private ArrayList<UsersContributionEntity> mContributionEntities;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        itemId = bundle.getString("intent_key_item_id");
        mContributionEntities = bundle.getParcelableArrayList("contribution");
    }

    @Override
    public void initData() {
        super.initData();
        // Pull-to-refresh is switched off because the rows come from the arguments rather than
        // from a refresh.
        mRefreshLayout.setEnabled(false);
        mAdapter.appendItems(mContributionEntities);
        // Any item in the adapter makes the list visible with error type 4; an empty list gets
        // type 3 when isNeedEmptyView() is true and 4 otherwise.
        if (mAdapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            int errorType = 4;
            if (isNeedEmptyView()) {
                errorType = 3;
            }
            mErrorLayout.setErrorType(errorType);
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<UsersContributionEntity> getRecyclerAdapter() {
        return new ProjContributionAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<UsersContributionEntity>>() {
        }.getType();
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        UsersContributionEntity item = mAdapter.getItem(position);
        // The null check means a tap on a position without an item opens nothing.
        if (item != null){
            Intent intent = new Intent();
            intent.putExtra("intent_key_user_id", item.getUserId());
            ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
        }
    }
}
