/*
 * Shows another user's projects, either those they manage or those they take part in. An int
 * catalog from the arguments chooses the mode and defaults to managing. The catalog picks the
 * cache name, the adapter's data type, the request, and which of two page counters moves. It is
 * written in onSaveInstanceState and read back in restoreState. Tapping a project opens its detail
 * page; when a session is logged in, an extra-info request runs first, and the page opens only
 * after that request succeeds.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectListItemEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.OtherProjListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import json.GsonHelper;

import java.lang.reflect.Type;

/**
 * 其他用户的项目列表（负责的项目和参与的项目）
 *
 */
public class OtherProjListFragment extends BaseRecyclerViewFragment<ProjectListItemEntity>
        implements LoadMoreRecyclerAdapter.OnItemLongClickListener {

    public static final String CACHE_PROJECT_AS_MANAGE = "cache_project_as_manage";
    public static final String CACHE_PROJECT_AS_ACTOR = "cache_project_as_actor";

    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";
    public static final int CATALOG_PROJECT_AS_MANAGE = 1;
    public static final int CATALOG_PROJECT_AS_ACTOR = 2;

    /**
     * 请求的项目列表类型（负责/参与）
     */
    public int mReqCatalog;
    // 用户id
    private String mUserId;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // A missing catalog falls back to CATALOG_PROJECT_AS_MANAGE, and mUserId feeds both list
        // requests.
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_PROJECT_AS_MANAGE);
        mUserId = bundle.getString("intent_key_user_id");
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectListItemEntity> getRecyclerAdapter() {
        OtherProjListAdapter otherProjListAdapter = new OtherProjListAdapter(this);
        otherProjListAdapter.setDataType(mReqCatalog);
        return otherProjListAdapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjectListItemEntity>>() {
        }.getType();
    }

    @Override
    protected Class<ProjectListItemEntity> getCacheClass() {
        return ProjectListItemEntity.class;
    }

    @Override
    public void initData() {
        // Set before super.initData(); a catalog outside the two constants leaves CACHE_NAME null.
        switch (mReqCatalog) {
            case CATALOG_PROJECT_AS_MANAGE:
                CACHE_NAME = CACHE_PROJECT_AS_MANAGE;
                break;
            case CATALOG_PROJECT_AS_ACTOR:
                CACHE_NAME = CACHE_PROJECT_AS_ACTOR;
                break;
            default:
                CACHE_NAME = null;
                break;
        }
        super.initData();
        // Attached after the base setup, but onLongClick below is empty, so a long press has no
        // effect.
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected boolean isNeedCache() {
        // Returns false to the base cache check, whatever CACHE_NAME holds.
        return false;
    }

    /**
     * page counts pages of managed projects and page2 counts pages of joined projects; both start
     * at 1.
     */
    int page = 1;
    int page2 = 1;

    @Override
    protected void requestData(int mode) {
        super.requestData(mode);
        // Mode 0 resets the active counter to 1 and other modes advance it; a catalog outside both
        // constants sends no request.
        switch (mReqCatalog) {
            case CATALOG_PROJECT_AS_MANAGE:
                if (mode == 0) {
                    page = 1;
                } else {
                    page++;
                }
                BusinessRequest as_manage = BusinessRequestFactory.getOthersProjListAsManager(mUserId, page);
                as_manage.setCallback(mCallback);
                as_manage.execute();
                break;
            case CATALOG_PROJECT_AS_ACTOR:
                if (mode == 0) {
                    page2 = 1;
                } else {
                    page2++;
                }
                BusinessRequest as_actor = BusinessRequestFactory.getOthersProjListAsActor(mUserId, page2);
                as_actor.setCallback(mCallback);
                as_actor.execute();
                break;
        }
    }

    @Override
    protected void onRequestError() {
        // Only a failed load-more steps the active counter back, and never below 1: a failure on
        // page 3 leaves 2, so the retry asks for 3 again.
        if (!isRefreshing) {
            switch (mReqCatalog) {
                case CATALOG_PROJECT_AS_MANAGE:
                    page = Math.max(1, page - 1);
                    break;
                case CATALOG_PROJECT_AS_ACTOR:
                    page2 = Math.max(1, page2 - 1);
                    break;
            }
        }
        super.onRequestError();
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        final ProjectListItemEntity itemEntity = mAdapter.getItem(position);
        // getItem may return null, and then nothing opens.
        if (itemEntity != null) {
            final Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", itemEntity.getId());
            intent.putExtra("intent_key_version_id", itemEntity.getVersionId());
            intent.putExtra("statue", itemEntity.getStatus());
            // Any isSecret value other than 2 is passed as true, so 2 gives false while 0 or 1
            // give true.
            intent.putExtra("isSecret", itemEntity.getIsSecret() == 2 ? false : true);
            // The intent is final so the async callback can add the extra info to this same intent
            // before routing.
            if (SessionManager.getInstance().isLoggedIn()) {
                BusinessRequest businessRequest = BusinessRequestFactory.getProjExtraInfo(itemEntity.getId());
                businessRequest.setCallback(new HttpCallbackEmptyImplements() {
                    @Override
                    public void onSuccess(MSHttpRequest request, Object data) {
                        // Parsed with getExtraType as a single-object response rather than a list;
                        // its datas go under "extra".
                        BaseResponseEntity<ProjExtraInfoEntity> createGson = GsonHelper.getGson()
                                .fromJson(data.toString(), getExtraType());
                        ProjExtraInfoEntity datas = createGson.getDatas();
                        intent.putExtra("extra", datas);
                        ActivityRouter.getInstance()
                                .startActivity(".ui.activity.project.ProjectDetail", intent);
                        super.onSuccess(request, data);
                    }

                    @Override
                    public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
                        // On failure only the default handling runs, so the detail page does not
                        // open.
                        super.onFailure(request, e, data);
                    }
                });
                businessRequest.execute();
            } else {
                // Without a login the page opens at once, with no "extra" in the intent.
                ActivityRouter.getInstance()
                        .startActivity(".ui.activity.project.ProjectDetail", intent);
            }
        }
    }

    private Type getExtraType() {
        // The TypeToken subclass keeps the generic ProjExtraInfoEntity argument that erasure would
        // drop, so Gson can fill getDatas.
        return new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
        }.getType();
    }


    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // Reads the same key and default as readArguments, so a restored fragment keeps the
        // catalog it had.
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_PROJECT_AS_MANAGE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(BUNDLE_KEY_REQUEST_CATALOG, mReqCatalog);
    }

    @Override
    public void onLongClick(int position, long id) {

    }
}
