/*
 * Searches projects by the query given to search() and pages through the results in a
 * HotProjistAdapter, with caching and the empty view turned off. When the query changes, search()
 * resets the list and triggers a refresh. requestData picks page 1 on a refresh or the next page
 * otherwise, and isRequesting lets only one search request run at a time. A tap opens the project
 * detail screen, first fetching the project's extra info when a user is logged in.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.HotProjEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.inf.SearchAction;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.HotProjistAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import json.GsonHelper;

import java.lang.reflect.Type;

public class ItemProjectFragment extends BaseRecyclerViewFragment<HotProjEntity> implements
        SearchAction {

    /**
     * Last requested page. It is set to 1 on a refresh, raised on a load-more, and lowered again
     * when that load-more fails.
     */
    private int page;

    private String mSearchContent;

    /**
     * Guards against overlapping requests; cleared in onRequestFinish and onRequestError.
     */
    private boolean isRequesting = false;

    public static Fragment instantiate(Context context) {
        return new ItemProjectFragment();
    }

    @Override
    protected LoadMoreRecyclerAdapter<HotProjEntity> getRecyclerAdapter() {
        return new HotProjistAdapter(this, 2);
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
        return new TypeToken<BaseResponseListEntity<HotProjEntity>>() {
        }.getType();
    }

    @Override
    protected void requestData(int action) {
        super.requestData(action);
        // An empty query just stops the spinner. A call made while isRequesting is set is dropped,
        // so the page counter never advances twice for one response.
        if (TextUtils.isEmpty(mSearchContent)) {
            mRefreshLayout.setRefreshing(false);
        } else if (!isRequesting) {
            isRequesting = true;
            // Example: a search refreshes to page 1, two scrolls request pages 2 and 3, and a new
            // query refreshes back to page 1.
            if (isRefreshing) {
                page = 1;
            } else {
                page++;
            }
            BusinessRequest request = BusinessRequestFactory.homeSearchProject(mSearchContent,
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
        // Only load-more failures above page 1 are rolled back. A failure on page 3 leaves page at
        // 2, so the next load-more repeats page 3.
        if (!isRefreshing && page > 1) {
            page--;
        }
        isRequesting = false;
        super.onRequestError();
    }

    @Override
    public void search(String searchContent) {
        // The same query again is ignored, while the first call always takes effect. If the view
        // is not created yet, the query is only stored.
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
        super.onItemClick(position, id);
        HotProjEntity object = mAdapter.getItem(position);
        if (object != null) {
            // Final because the anonymous callback below captures it. The screen opens with the
            // item id, version id, statue 2 and isSecret false.
            final Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", object.getId());
            intent.putExtra("intent_key_version_id", object.getVersionId());
            intent.putExtra("statue", 2);
            intent.putExtra("isSecret", false);
            // When logged in, the detail screen opens only after the extra-info request succeeds;
            // onFailure only delegates, so no screen opens on failure. When logged out, the screen
            // opens at once without "extra".
            if (SessionManager.getInstance().isLoggedIn()) {
                //请求项目附加信息
                BusinessRequest request = BusinessRequestFactory.getProjExtraInfo(object.getId());
                request.setCallback(new HttpCallbackEmptyImplements() {
                    @Override
                    public void onSuccess(MSHttpRequest request, @Nullable
                            Object responseObject) {
                        // The extra info is parsed from the response only when one is present.
                        if (responseObject != null) {
                            Type type = getExtraType();
                            // Gson reads the response text as
                            // BaseResponseEntity<ProjExtraInfoEntity>, using the TypeToken from
                            // getExtraType to keep the generic argument.
                            BaseResponseEntity<ProjExtraInfoEntity> responseEntity = GsonHelper
                                    .getGson().fromJson(responseObject
                                            .toString(), type);
                            ProjExtraInfoEntity entity = responseEntity.getDatas();
                            intent.putExtra("extra", entity);
                        }
                        ActivityRouter.getInstance().startActivity(".ui" +
                                ".activity.project.ProjectDetail", intent);
                        super.onSuccess(request, responseObject);
                    }

                    @Override
                    public void onFailure(MSHttpRequest request, MSHttpException error, @Nullable
                            Object responseObject) {
                        super.onFailure(request, error, responseObject);
                    }
                });
                request.execute();
            } else {
                ActivityRouter.getInstance().startActivity(".ui.activity.project" +
                        ".ProjectDetail", intent);
            }
        }
    }

    /**
     * The anonymous TypeToken subclass captures the full generic type, which a plain class literal
     * would lose to erasure.
     */
    private Type getExtraType() {
        return new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
        }.getType();
    }
}
