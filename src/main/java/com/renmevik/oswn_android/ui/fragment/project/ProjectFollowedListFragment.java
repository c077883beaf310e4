/*
 * Loads a paged list of users who follow the item whose id arrives in the fragment arguments, and
 * opens a user's profile when a row is tapped. A page counter is shared by requestData and
 * onRequestError: a refresh restarts at page 1, each load-more asks for the next page, and a
 * failed load-more steps the counter back. The cache name is set before the base initialization
 * runs, and the adapter is built with the fixed role "followerList".
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectMemberAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import com.renmevik.oswn_android.ui.widget.Toast;

import java.lang.reflect.Type;

/**
 * 项目动态 - 关注了我们的
 */

public class ProjectFollowedListFragment extends BaseRecyclerViewFragment<ProjectMembersInfo> {

    /**
     * Cache key for this list, copied into CACHE_NAME in initData.
     */
    public static final String CACHE_PROJECT_FOLLOW = "cache_project_follow";
    /**
     * Kept so onItemClick can look up the tapped row; assigned when the base class asks for the
     * adapter.
     */
    private ProjectMemberAdapter mAdapter;

    private String mDataTpe;
    private String mItemId;
    /**
     * Page number of the most recent request; starts at 1.
     */
    int page = 1;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        mItemId = bundle.getString("intent_key_item_id");
    }


    @Override
    public void initData() {
        // Assigned before super.initData so the base initialization sees this list's cache name.
        CACHE_NAME = CACHE_PROJECT_FOLLOW;
        super.initData();
    }

    @Override
    protected void requestData(int flag) {
        super.requestData(flag);
        //获得数据
        if (flag == 0) {
            // Flag 0 restarts paging from the first page.
            page = 1;
        } else {
            // Any other flag asks for the next page; after pages 1 and 2 have loaded, a load-more
            // requests page 3.
            page++;
        }

        BusinessRequest request = BusinessRequestFactory.getProjFollowed(mItemId, page);
        request.setCallback(mCallback);
        request.showLoading(false);
        request.execute();
    }

    @Override
    protected void onRequestError() {
        // Undoes the increment of a failed load-more, so a failed request for page 3 leaves page
        // at 2 and the next load-more retries page 3; refreshes and page 1 are left as they are.
        if (!isRefreshing && page > 1) {
            page--;
        }
        super.onRequestError();
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> getRecyclerAdapter() {
        mAdapter = new ProjectMemberAdapter(this);
        mAdapter.setRole("followerList");
        return mAdapter;
    }

    @Override
    protected Class<ProjectMembersInfo> getCacheClass() {
        return ProjectMembersInfo.class;
    }

    @Override
    protected Type getType() {
        // An anonymous TypeToken subclass keeps the generic list response type for Gson.
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
        }.getType();
    }

    @Override
    public void onItemClick(int position, long rowNum) {
        super.onItemClick(position, rowNum);
        ProjectMembersInfo item = mAdapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent();
            // Rows without a user id show an error toast instead of opening the profile.
            if (item.getId() != null) {
                intent.putExtra("intent_key_user_id", item.getId());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
            } else {
                Toast.show(R.string.error_tip_024);
            }
        }

    }
}
