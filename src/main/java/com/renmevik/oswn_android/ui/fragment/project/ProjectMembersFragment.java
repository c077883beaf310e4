/*
 * Lists the members of a project item, filtered by a member type from the arguments.
 * updatePageIndex maps "manager" and "actor" to getMembersByType with 2 and 1 and pages through
 * the results. onLoadError rolls back a failed load-more. createAdapter keeps a typed reference to
 * the adapter, so initData can pass the role to it and taps can open the member's user center.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.project.ProjMembersListActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectNormalMemberAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import listener.OnSumListener;

import java.lang.reflect.Type;

public class ProjectMembersFragment extends BaseListFragment<ProjectMembersInfo>
        implements LoadMoreRecyclerAdapter.OnItemLongClickListener {

    /**
     * The same object createAdapter returns, kept with its concrete type for setRole and getItem.
     */
    private ProjectNormalMemberAdapter memberAdapter;
    /**
     * Read from the arguments under ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE. It
     * chooses the request in updatePageIndex and the adapter role in initData.
     */
    private String memberType;
    private String itemId;

    private int page = 1;

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        memberType = arguments.getString(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE);
        itemId = arguments.getString("intent_key_item_id");
    }

    @Override
    protected boolean shouldUseCache() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return false;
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

        // Only "manager" and "actor" send a request, and any other type sends nothing. A switch on
        // a String calls its hashCode, so memberType must not be null here.
        switch (memberType){
            case "manager":
               // "manager" asks for type 2 and "actor" for type 1, both with the same itemId and
               // page.
               HttpRequest request = ApiRequests2.getMembersByType(itemId, 2, page);
               request.setListener(mHttpCallback);
               request.execute();
               break;
            case "actor":
                HttpRequest request2 = ApiRequests2.getMembersByType(itemId, 1, page);
                request2.setListener(mHttpCallback);
                request2.execute();
                break;
            default:
                break;
        }




    }

    @Override
    protected void onLoadError() {
        // For example, a load-more to page 3 that fails sets page back to 2. During a refresh,
        // page is already 1 and stays there.
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }


    @Override
    public void initData() {
        super.initData();
        // memberAdapter is assigned only in createAdapter, so setRole needs createAdapter to have
        // run first.
        memberAdapter.setRole(memberType);
    }




    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        //用户中心
        final ProjectMembersInfo member = memberAdapter.getItem(position);
        if (null != member) {
            AppRouter.openUserCenter(member.getUserId());
        }
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {}.getType();
    }

    @Override
    protected BaseResponseListEntity<ProjectMembersInfo> preprocessResponse(BaseResponseListEntity<ProjectMembersInfo> response) {
        // Passes the response to the base implementation unchanged.
        return super.preprocessResponse(response);
    }

    @Override
    public void onLongClick(int position, long itemId) {
    }


    @Override
    protected Class<ProjectMembersInfo> getDataClass() {
        return ProjectMembersInfo.class;
    }


    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> createAdapter() {
        memberAdapter = new ProjectNormalMemberAdapter(this);
        return memberAdapter;
    }

    private OnSumListener memberSelectedListener;

    public void setMemberSelectedListener(OnSumListener memberSelectedListener) {
        this.memberSelectedListener = memberSelectedListener;
    }
}
