/*
 * Searches project members by keyword and lists the results page by page. newInstance stores a
 * keyword and a type in static fields, and createAdapter hands those to the adapter. The keyword
 * actually sent with requests is the instance field set by setKeyword. Once views exist,
 * setKeyword also clears the list and starts a refresh. Each load asks searchProjectMembers for
 * the current page, and onLoadError steps the page back after a failed load-more.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjSearchManagerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import listener.KeywordSearchable;

import java.lang.reflect.Type;

public class ProjectMemberSearchFragment extends BaseListFragment2<ProjectMembersInfo> implements KeywordSearchable {
    private int page = 1;
    private String keyword;
    /**
     * Static, so the values from the latest newInstance call are seen by every instance whose
     * adapter is created afterwards.
     */
    private static String searchKeyword;
    private static String searchType;
    public static Fragment newInstance(String keyword, String searchType) {
        searchKeyword = keyword;
        ProjectMemberSearchFragment.searchType = searchType;
        return new ProjectMemberSearchFragment();
    }


    @Override
    protected void updatePageIndex(int pageIndex) {
        super.updatePageIndex(pageIndex);

        // A pageIndex of 0 starts again at page 1, and any other value moves one page forward.
        if (pageIndex == 0) {
            page = 1;
        } else {
            page++;
        }


        // keyword stays null until setKeyword sets it.
        HttpRequest request = ApiRequests2.searchProjectMembers(keyword, page);
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    protected void onLoadError() {
        // For example, a load-more from page 2 to 3 that fails returns page to 2, while a failed
        // refresh leaves page at 1.
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }


    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        final ProjectMembersInfo user = mAdapter.getItem(position);
        if (user != null) {
            // The user center is opened with getUserId, as in the other member lists.
            AppRouter.openUserCenter(user.getUserId());
        }
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Without a view, only the keyword is stored and no request starts.
        if (mRecyclerView == null) {
            return;
        }
        // The old results are cleared and the refresh indicator is shown before onRefreshing is
        // called.
        mAdapter.clearData();
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> createAdapter() {
        ProjSearchManagerAdapter projSearchManagerAdapter = new ProjSearchManagerAdapter(this);
        // setItemId receives the static keyword from newInstance, and setRoleType receives the
        // static search type.
        projSearchManagerAdapter.setItemId(searchKeyword);
        projSearchManagerAdapter.setRoleType(searchType);
        return projSearchManagerAdapter;
    }


    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
        }.getType();
    }
}
