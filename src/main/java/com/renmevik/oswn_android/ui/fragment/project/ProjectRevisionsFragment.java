/*
 * Lists revision entries for a project item page by page through getReviseDynamic, and rolls the
 * page back after a failed load-more. Tapping an entry asks getRevisionPosition where that
 * revision sits for the given version id. It then posts a RevisionShowEvent with the returned
 * paragraph id and page number and finishes the host activity. itemId and versionId come from the
 * arguments, and initData sets the cache key before the base setup.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjDetailCommonEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectRevisionsAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ProjectRevisionsFragment extends BaseListFragment<ProjDetailCommonEntity> {
    int page = 1;
    public String itemId;
    /**
     * Read from intent_key_version_id and sent with every revision position lookup.
     */
    private String versionId;

    @Override
    protected void updatePageIndex(int pageIndex) {
        super.updatePageIndex(pageIndex);
        // A pageIndex of 0 starts again at page 1, and any other value moves one page forward. A
        // failed load-more is undone in onLoadError.
        if (pageIndex == 0) {
            page = 1;
        } else {
            page++;
        }
        HttpRequest request = ApiRequests2.getReviseDynamic(itemId, page);
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    protected void onLoadError() {
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    @Override
    public void setUserVisibleHint(boolean visibility) {
        // The visibility value is ignored: whenever this is called inside a ProjectDetailActivity,
        // the activity is asked to hide its icon.
        if (getActivity() instanceof ProjectDetailActivity) {
            ((ProjectDetailActivity) getActivity()).isShowIcon(false);
        }
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        itemId = arguments.getString("intent_key_item_id");
        versionId = arguments.getString("intent_key_version_id");
    }

    @Override
    public void initData() {
        mCacheKey = "project_revisions";
        super.initData();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        final ProjDetailCommonEntity entity = mAdapter.getItem(position);
        if (entity != null) {

            // Only onSuccess is overridden, so this callback handles nothing but successful
            // responses.
            HttpCallback httpCallback = new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    // The response is cast to JSONObject. If "datas" is missing, paraId stays ""
                    // and pageNum stays 0. optInt also gives 0 when the key is absent.
                    JSONObject jsonObject = ((JSONObject) response).optJSONObject("datas");
                    String paraId = "";
                    int pageNum = 0;
                    if (jsonObject != null) {
                        pageNum = jsonObject.optInt("pageNum");
                        paraId = jsonObject.optString("paraId");
                    }
                    // A page number of 0 becomes 1. For example, pageNum 0 or a missing datas
                    // object yields page 1, and pageNum 4 yields 4.
                    EventBus.getDefault().post(new ProjDetailContentFragment.RevisionShowEvent(2, paraId, pageNum == 0 ? 1 : pageNum, ""));
                    // getActivity returns null once the fragment is detached, so finish is skipped
                    // if the response arrives after that.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            };

            ApiRequests2.getRevisionPosition(entity.getId(), versionId).setListener(httpCallback)
                    .execute();
        }
    }


    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ProjDetailCommonEntity>>() {

        }.getType();
    }

    @Override
    protected Class<ProjDetailCommonEntity> getDataClass() {
        return ProjDetailCommonEntity.class;
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjDetailCommonEntity> createAdapter() {
        // Unlike the other adapters here, this one also receives the RecyclerView.
        return new ProjectRevisionsAdapter(this, mRecyclerView);
    }

    @Override
    protected boolean shouldUseCache() {
        return false;
    }
}
