/*
 * Shows the users who follow a project as a paged list, with the project id read from the fragment
 * arguments. updatePageIndex keeps its own page counter and sends the attention-users request, and
 * the base class's mHttpCallback handles the reply. onLoadError takes the counter back after a
 * failed load-more. Rows are cached under a fixed key, which is set before the base initialisation
 * runs, and tapping a row opens that user's center.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.os.Bundle;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectMemberAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 项目关注者列表
 */
public class ProjectFollowFragment extends BaseListFragment<ProjectMembersInfo> {

    /**
     * Cache key the base list uses for this list's rows; it is assigned in initData.
     */
    public static final String FOLLOW_CACHE_KEY = "cache_project_follow";

    private String itemId;
    private String listType;
    private ProjectMemberAdapter adapter;

    /**
     * Page number last requested: 1 after a refresh, then 2, 3 and so on with each load-more.
     */
    int pageIndex = 1;

    @Override
    protected void updatePageIndex(int page) {
        super.updatePageIndex(page);

        // Page 0 means a fresh load, so the request counter restarts at 1; any other page advances
        // the local counter instead of using the given page number. A failed load-more takes it
        // back in onLoadError.
        if (0 == page) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // The reply goes to the base class's shared callback, so parsing and filling the adapter
        // happen there.
        OswnRequest request = ApiRequests2.getProjectAttentionUsers(itemId, pageIndex);
        request.setListener(mHttpCallback);
        // Hides the loading dialog, since the list shows its own refresh state.
        request.setShowLoading(false);
        request.execute();
    }

    @Override
    protected void onLoadError() {
        // A refresh has already reset the counter to 1, so only a failed load-more is undone; for
        // example, a failure at 3 goes back to 2, so the next load-more asks for page 3 again.
        if (!mIsRefreshing && pageIndex > 1) {
            pageIndex--;
        }
        super.onLoadError();
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        // Project id taken from the arguments; every page request is built from it.
        itemId = args.getString("intent_key_item_id");
    }

    @Override
    public void initData() {
        // The key is in place before the base initialisation runs.
        mCacheKey = FOLLOW_CACHE_KEY;
        super.initData();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        // A missing row shows an error toast instead of opening a profile.
        ProjectMembersInfo project = adapter.getItem(position);
        if (project != null) {
            AppRouter.openUserCenter(project.getId());
        } else {
            ToastUtils.showToastRes(R.string.error_tip_024);
        }

    }

    @Override
    protected BaseListAdapter<ProjectMembersInfo> createAdapter() {
        adapter = new ProjectMemberAdapter(this);
        // Role string passed to the shared member adapter for this list.
        adapter.setRole("followerList");
        return adapter;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {}.getType();
    }

    @Override
    protected Class<ProjectMembersInfo> getDataClass() {
        return ProjectMembersInfo.class;
    }
}
