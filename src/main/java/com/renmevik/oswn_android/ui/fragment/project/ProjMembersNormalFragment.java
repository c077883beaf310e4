/*
 * Lists project members of one role, given as "actor" or "manager" in the arguments. Actors are
 * fetched page by page with member type 1, while managers always come from page 1 with type 2. The
 * adapter built in getRecyclerAdapter is kept in this class's own mAdapter field. initData gives
 * that adapter the role, and onItemClick uses it to resolve taps, each opening that member's user
 * center.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.ui.activity.project.ProjMembersListActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectNormalMemberAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.reflect.Type;

/**
 * 管理员+成员
 */
public class ProjMembersNormalFragment extends BaseRecyclerViewFragment<ProjectMembersInfo> implements LoadMoreRecyclerAdapter.OnItemLongClickListener {

    /**
     * This field hides the base class's adapter field of the same name; it is assigned only in
     * getRecyclerAdapter, so initData and onItemClick rely on that having run first.
     */
    private ProjectNormalMemberAdapter mAdapter;
    private String mItemId;
    private String mDataTpe;
    private int page = 1;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        mDataTpe = bundle.getString(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE);
        mItemId = bundle.getString("intent_key_item_id");
    }

    @Override
    public void initData() {
        super.initData();
        mAdapter.setRole(mDataTpe);
    }

    @Override
    protected void requestData(int mode) {
        super.requestData(mode);
        // Mode 0 starts over at page 1; any other mode asks for the next page.
        if (mode == 0){
            page = 1;
        } else {
            page=page+1;
        }
        // mDataTpe must not be null, since a switch on a null String throws NullPointerException;
        // any value other than the two cases sends no request.
        switch (mDataTpe){
            case "actor":
                BusinessRequest actorrequest = BusinessRequestFactory.getProjMembers(mItemId, 1, page);
                actorrequest.setCallback(mCallback);
                actorrequest.execute();
                break;
            case "manager":
                // The manager list ignores the page counter and always requests page 1.
                BusinessRequest request = BusinessRequestFactory.getProjMembers(mItemId, 2, 1);
                request.setCallback(mCallback);
                request.execute();
                break;
        }

    }

    @Override
    protected void onRequestError() {
        // A failed load-more steps back one page, so page 3 failing returns to 2 and the next
        // load-more retries 3; during a refresh or at page 1 nothing changes.
        if (!isRefreshing && page > 1) {
            page--;
        }
        super.onRequestError();
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> getRecyclerAdapter() {
        mAdapter = new ProjectNormalMemberAdapter(this);
        return mAdapter;
    }

    @Override
    protected boolean isNeedChangeDataContent() {
        return false;
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected Class<ProjectMembersInfo> getCacheClass() {
        return ProjectMembersInfo.class;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>(){}.getType();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        ProjectMembersInfo mCurrentClickItem = mAdapter.getItem(position);
        Intent userIntent = new Intent();
        userIntent.putExtra("intent_key_user_id", mCurrentClickItem.getUserId());
        ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", userIntent);

    }

    @Override
    public void onLongClick(int position, long itemId) {

    }
}
