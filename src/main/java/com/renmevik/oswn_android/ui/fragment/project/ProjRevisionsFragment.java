/*
 * Shows the revision list of a project's body text, paged for the item id from the arguments.
 * Tapping a revision asks the server where that revision sits and posts a RevisionShowEvent with
 * the paragraph id and page through EventBus. It then closes the host activity so the content view
 * can jump there.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjDetailCommonEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectRevisionsAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 项目正文修订列表
 */
public class ProjRevisionsFragment extends BaseRecyclerViewFragment<ProjDetailCommonEntity> {

    public String itemId;

    private String mVersionId;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        itemId = bundle.getString("intent_key_item_id");
        mVersionId = bundle.getString("intent_key_version_id");
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjDetailCommonEntity> getRecyclerAdapter() {
        return new ProjectRevisionsAdapter(this, mRecyclerView);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjDetailCommonEntity>>() {
        }.getType();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Icons are hidden on a ProjectDetailActivity host each time the hint is set, regardless
        // of isVisibleToUser.
        if (getActivity() instanceof ProjectDetailActivity) {//隐藏最外层的功能
            ((ProjectDetailActivity) getActivity()).isShowIcon(false);
        }
    }

    @Override
    protected Class<ProjDetailCommonEntity> getCacheClass() {
        return ProjDetailCommonEntity.class;
    }

    @Override
    public void initData() {
        // The cache name is fixed before super.initData() runs; isNeedCache() returns false all
        // the same.
        CACHE_NAME = "project_revisions";

        super.initData();

    }

    @Override
    public void onItemClick(int position, long itemId) {


        ProjDetailCommonEntity entity = mAdapter.getItem(position);

        if (entity != null) {
            // The lookup sends the revision's id with the version id from the arguments; only
            // onSuccess is overridden.
            BusinessRequestFactory.getRevisionPage(entity.getId(), mVersionId)
                    .setCallback(new HttpCallbackEmptyImplements() {
                        @Override
                        public void onSuccess(MSHttpRequest request, Object result) {

                            // When the reply has no "datas" object the defaults hold: page 0 and
                            // an empty paragraph id. A page of 0, defaulted or sent, is posted as
                            // 1.
                            int pageNum = 0;

                            String paraId = "";

                            // The result is cast to JSONObject, so the request must deliver a
                            // parsed JSON object here.
                            JSONObject datas = ((JSONObject) result).optJSONObject("datas");

                            if (datas != null) {
                                pageNum = datas.optInt("pageNum");
                                paraId = datas.optString("paraId");
                            }

                            //跳转到正文里面去
                            EventBus.getDefault().post(new ProjDetailContentFragment.RevisionShowEvent(2, paraId, pageNum == 0 ? 1 : pageNum, null));

                            // The activity is closed after the event is posted, and only while the
                            // fragment is still attached.
                            if (ProjRevisionsFragment.this.getActivity() != null) {
                                ProjRevisionsFragment.this.getActivity().finish();
                            }
                        }
                    }).execute();


        }


    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    int page = 1;

    @Override
    protected void requestData(int mode) {
        super.requestData(mode);
        // Mode 0 resets to page 1 and any other mode moves to the next page; onRequestError undoes
        // that step when a load-more fails, e.g. page 4 fails and falls back to 3.
        if (mode == 0) {
            page = 1;
        } else {
            page = page + 1;
        }

        BusinessRequest request = BusinessRequestFactory.getProjRevisions(itemId, page);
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
}
