/*
 * Searches for projects that can be related to a source project and lists the results. A keyword
 * passed through SearchAction.search is stored, the old results are cleared, and a refresh sends a
 * request with that keyword and the source project id. Tapping a result first fetches the
 * project's extra info, and only after that request succeeds does it open the project detail
 * screen with the extras attached. The source id and display mode come from the arguments built by
 * instantiate.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.RelatedProjEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.inf.SearchAction;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.RelatedProjAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import json.GsonHelper;

import java.lang.reflect.Type;

/**
 * 相关的项目列表 搜索
 */

public class SearchRelatedProjFragment extends BaseRecyclerViewFragment<RelatedProjEntity> implements SearchAction {

    /**
     * Argument keys written by instantiate and read back in readArguments.
     */
    private static final String ARG_ITEM_ID = "arg_item_id";
    private static final String ARG_SHOW_TYPE = "arg_show_type";

    /**
     * Per-instance values, restored from the fragment arguments in readArguments.
     */
    private String mItemId;
    private int mShowType;

    /**
     * Builds the fragment with its arguments, so the values come back when the system recreates
     * it.
     */
    public static Fragment instantiate(String itemId, int showType) {
        SearchRelatedProjFragment fragment = new SearchRelatedProjFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM_ID, itemId);
        args.putInt(ARG_SHOW_TYPE, showType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle args) {
        mItemId = args.getString(ARG_ITEM_ID);
        mShowType = args.getInt(ARG_SHOW_TYPE);
    }

    /**
     * Search keyword; null until search is first called, and sent as-is with each request.
     */
    private String mSearchContent;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected LoadMoreRecyclerAdapter<RelatedProjEntity> getRecyclerAdapter() {

        RelatedProjAdapter adapter = new RelatedProjAdapter(this);
        // The adapter gets the source project id and the display mode from the arguments.
        adapter.setSourceProjectId(mItemId);
        adapter.setMode(mShowType);
        return adapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<RelatedProjEntity>>() {
        }.getType();
    }

    @Override
    protected void requestData(int flag) {
        super.requestData(flag);
        // Each request uses the current keyword and sends no page number.
        BusinessRequest request = BusinessRequestFactory.getUnRelatedProjList(mItemId, mSearchContent);
        request.setCallback(mCallback);
        request.execute();
    }

    @Override
    public void search(String keyword) {
        mSearchContent = keyword;
        // Before the list view exists, only the keyword is stored.
        if (mRecyclerView != null) {
            // Clears the old results and shows the refresh spinner before the new search runs.
            mAdapter.clearData();
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    public void onItemClick(int position, long rowNum) {
        super.onItemClick(position, rowNum);
        final RelatedProjEntity item = mAdapter.getItem(position);
        if (item != null) {
            final Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", item.getId());
            intent.putExtra("intent_key_version_id", item.getVersionId());
            // Extra project info is fetched first, and the detail screen opens only from its
            // success callback.
            BusinessRequest request = BusinessRequestFactory.getProjExtraInfo(item.getId());
            request.setCallback(new HttpCallbackEmptyImplements() {
                @Override
                public void onSuccess(MSHttpRequest request, Object data) {
                    // Parses the raw response string with the single-entity type from
                    // getExtraType.
                    BaseResponseEntity<ProjExtraInfoEntity> extras = GsonHelper.getGson().fromJson(data.toString(), getExtraType());
                    ProjExtraInfoEntity datas = extras.getDatas();
                    intent.putExtra("extra", datas);
                    intent.putExtra("statue", item.getStatus());
                    // Any value other than 2 counts as secret; for example 1 gives true and 2
                    // gives false.
                    intent.putExtra("isSecret", item.getIsSecreted() != 2);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjectDetail", intent);
                    super.onSuccess(request, data);
                }

                @Override
                public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
                    // A failure only runs the default handling, so nothing is opened.
                    super.onFailure(request, e, data);
                }
            });
            request.execute();
        }

    }

    /**
     * Generic type used by Gson to parse the extra info response.
     */
    private Type getExtraType() {
        return new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
        }.getType();
    }

}
