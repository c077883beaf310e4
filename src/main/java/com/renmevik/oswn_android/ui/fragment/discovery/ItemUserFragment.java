/*
 * Searches users by the query given to search(), pages through the results in a
 * MyFollowerListAdapter, and opens a user's center screen on tap. A changed query clears the list
 * and refreshes, and requestData loads page 1 or the next page while isRequesting blocks
 * overlapping requests. A failed load-more rolls the page back. Caching and the empty view are
 * off.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.inf.SearchAction;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyFollowerListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.reflect.Type;

public class ItemUserFragment extends BaseRecyclerViewFragment<ProjectMembersInfo> implements
        SearchAction {

    private int page;

    private String mSearchContent;

    /**
     * Guards against overlapping requests; cleared in onRequestFinish and onRequestError.
     */
    private boolean isRequesting = false;

    public static Fragment instantiate(Context context) {
        return new ItemUserFragment();
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> getRecyclerAdapter() {
        // The "follow_me" type is set on the adapter before the base fragment receives it.
        MyFollowerListAdapter myFollowerListAdapter = new MyFollowerListAdapter(this);
        myFollowerListAdapter.setType("follow_me");
        return myFollowerListAdapter;
    }

    @Override
    protected boolean isNeedEmptyView() {
        return false;
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
        }.getType();
    }

    @Override
    protected void requestData(int action) {
        super.requestData(action);
        // No query means no request, only a stopped spinner. While a request is pending, further
        // calls return without touching page.
        if (TextUtils.isEmpty(mSearchContent)) {
            mRefreshLayout.setRefreshing(false);
        } else if (!isRequesting) {
            isRequesting = true;
            if (isRefreshing) {
                page = 1;
            } else {
                page++;
            }
            BusinessRequest request = BusinessRequestFactory.homeSearchUser(mSearchContent,
                    page);
            request.setCallback(mCallback);
            request.execute();
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        isRequesting = false;
    }

    @Override
    protected void onRequestError() {
        // A failed load-more above page 1 goes back one page; failing on page 4 leaves page at 3,
        // so page 4 is retried.
        if (!isRefreshing && page > 1) {
            page--;
        }
        isRequesting = false;
        super.onRequestError();
    }

    @Override
    public void search(String searchContent) {
        // Only a new query triggers a reload. Before the view exists, the query is just stored.
        if (mSearchContent == null || !mSearchContent.equals(searchContent)) {
            mSearchContent = searchContent;
            if (mRecyclerView != null) {
                //进行加载
                mAdapter.clearData();
                mRefreshLayout.setRefreshing(true);
                onRefreshing();
            }
        }
    }

    @Override
    public void onItemClick(int position, long id) {
        ProjectMembersInfo object = mAdapter.getItem(position);
        if (object != null) {
            Intent intent = new Intent();
            // The item's id is sent as the user id to CommonUserCenter; a null item opens nothing.
            intent.putExtra("intent_key_user_id", object.getId());
            ActivityRouter.getInstance().startActivity(".ui.activity.project" +
                    ".CommonUserCenter", intent);
        }
    }
}
