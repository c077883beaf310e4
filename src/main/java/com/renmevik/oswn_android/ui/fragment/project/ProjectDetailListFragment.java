/*
 * Lists one of several kinds of entries for a project item, with the kind set by requestCatalog
 * from the arguments or saved state. initData maps requestCatalog to a cache key, createAdapter
 * passes it to the adapter as a view type, and updatePageIndex uses it to choose the ApiRequests2
 * call. Each kind has its own page counter, which updatePageIndex advances and onLoadError steps
 * back. Without a logged-in session no request is sent and the empty layout is shown. A LoginEvent
 * later reloads from the first page. Only the result kind reacts to taps.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.NetworkUtils;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjDetailCommonEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectDetailDataAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目详情 fragment
 */
public class ProjectDetailListFragment extends BaseListFragment<ProjDetailCommonEntity>
        implements LoadMoreRecyclerAdapter.OnItemLongClickListener, ActionSheet.OnActionSheetListener {


    /**
     * These values are compared against requestCatalog. Only 1 to 4 have a request, a cache key
     * and a page counter, so 5 and 6 fall into the default branches everywhere.
     */
    public static final int CATALOG_ARTICLE = 1;
    public static final int CATALOG_RESULT = 2;
    public static final int CATALOG_POINT_THING = 3;
    public static final int CATALOG_VOTE = 4;
    public static final int CATALOG_TYPE_5 = 5;
    public static final int CATALOG_TYPE_6 = 6;

    /**
     * Defaults to 1 when the argument or saved value is absent.
     */
    public int requestCatalog;

    public static final String CACHE_PROJ_DETAIL_ARTICLE = "cache_proj_detail_article";
    public static final String CACHE_PROJ_DETAIL_RESULT = "cache_proj_detail_result";
    public static final String CACHE_PROJ_DETAIL_POINT_THING = "cache_proj_detail_point_thing";
    public static final String CACHE_PROJ_DETAIL_VOTE = "cache_proj_detail_vote";
    public String itemId;
    /**
     * One page counter per catalog, each starting at 1. updatePageIndex resets the active one to 1
     * for pageIndex 0 and increments it otherwise. For example, two load-more calls in the article
     * catalog make articlePage 3, and a refresh sets it back to 1.
     */
    int articlePage = 1;
    int resultPage = 1;
    int pointThingPage = 1;
    int votePage = 1;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy. The isRegistered check stops a second
        // registration if onActivityCreated runs again on the same instance.
        if (getActivity() != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        requestCatalog = arguments.getInt("bundle_key_request_catalog", 1);
        itemId = arguments.getString("intent_key_item_id", "");
    }


    @Override
    public void initData() {
        // Catalogs without a case get a null cache key.
        switch (requestCatalog) {
            case CATALOG_ARTICLE:
                mCacheKey = CACHE_PROJ_DETAIL_ARTICLE;
                break;
            case CATALOG_RESULT:
                mCacheKey = CACHE_PROJ_DETAIL_RESULT;
                break;
            case CATALOG_POINT_THING:
                mCacheKey = CACHE_PROJ_DETAIL_POINT_THING;
                mCacheKey = CACHE_PROJ_DETAIL_VOTE;
                break;
            case CATALOG_VOTE:
                mCacheKey = CACHE_PROJ_DETAIL_VOTE;
                break;
            default:
                mCacheKey = null;
                break;
        }
        super.initData();
        mAdapter.setOnItemLongClickListener(this);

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
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Restores the catalog and item id from onSaveInstanceState's bundle, with the same defaults as
        // readArguments.
        requestCatalog = savedInstanceState.getInt("bundle_key_request_catalog", 1);
        itemId = savedInstanceState.getString("intent_key_item_id", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        // Only result rows navigate. The tapped entity's id goes out as versionId to the activity
        // that ActivityRouter resolves from the relative name
        // ".ui.activity.project.ReleaseVersion".
        if (requestCatalog == CATALOG_RESULT) {
            ProjDetailCommonEntity item = mAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("versionId", item.getId());
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ReleaseVersion", intent);
        }
    }

    @Override
    protected void updatePageIndex(int pageIndex) {
        super.updatePageIndex(pageIndex);
        HttpRequest request;
        // Requests go out only with a logged-in session. Otherwise the lines after the switch end
        // the loading state, set adapter state 1 and show the empty layout.
        if (SessionManager.getInstance().isLoggedIn()) {
            switch (requestCatalog) {
                case CATALOG_ARTICLE: {

                    if (pageIndex == 0) {
                        articlePage = 1;
                    } else {
                        articlePage++;
                    }

                    request = ApiRequests2.getArticlesByItem(CATALOG_ARTICLE, itemId, articlePage);
                    break;
                }
                case CATALOG_RESULT: {

                    if (pageIndex == 0) {
                        resultPage = 1;
                    } else {
                        resultPage++;
                    }

                    request = ApiRequests2.getProjectVersions(itemId, resultPage);
                    break;
                }
                case CATALOG_POINT_THING: {

                    if (pageIndex == 0) {
                        pointThingPage = 1;
                    } else {
                        pointThingPage++;
                    }
                    request = ApiRequests2.getProjectNotice(itemId, pointThingPage);
                    break;
                }
                case CATALOG_VOTE: {

                    if (pageIndex == 0) {
                        votePage = 1;
                    } else {
                        votePage++;
                    }
                    request = ApiRequests2.getVotes(itemId, CATALOG_ARTICLE, votePage);
                    break;
                }
                // This return skips both the request and the logged-out handling below.
                default:
                    // 未知类型不发请求
                    return;
            }
            // Every catalog shares the base class's mHttpCallback for its response.
            request.setListener(mHttpCallback);
            request.execute();
            return;
        }
        onRequestFinished();
        mAdapter.setState(1, true);
        // The empty layout type is 3 when connected and 4 otherwise.
        mEmptyLayout.setErrorType(NetworkUtils.isNetworkConnected() ? 3 : 4);
    }

    @Override
    protected void onLoadError() {
        // After a failed load-more, the counter that was just incremented is stepped back, so the
        // next attempt asks for the same page. Math.max keeps it at 1 or more. For example,
        // articlePage 3 becomes 2. A failed refresh changes nothing, because the refresh already
        // set the counter to 1.
        if (!mIsRefreshing) {
            switch (requestCatalog) {
                case CATALOG_ARTICLE:
                    articlePage = Math.max(1, articlePage - 1);
                    break;
                case CATALOG_RESULT:
                    resultPage = Math.max(1, resultPage - 1);
                    break;
                case CATALOG_POINT_THING:
                    pointThingPage = Math.max(1, pointThingPage - 1);
                    break;
                case CATALOG_VOTE:
                    votePage = Math.max(1, votePage - 1);
                    break;
            }
        }
        super.onLoadError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        // Only a LoginEvent whose what is 1 triggers a reload from the first page. With the
        // session now logged in, updatePageIndex sends the request.
        if (event.what == 1) {
            updatePageIndex(0);
        }
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ProjDetailCommonEntity>>() {
        }.getType();
    }

    @Override
    protected boolean shouldUseCache() {
        return false;
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjDetailCommonEntity> createAdapter() {
        final ProjectDetailDataAdapter adapter = new ProjectDetailDataAdapter(this);
        // The catalog value is passed to the adapter as its view type.
        adapter.setViewType(requestCatalog);
        return adapter;
    }

    @Override
    protected Class<ProjDetailCommonEntity> getDataClass() {
        return ProjDetailCommonEntity.class;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same keys readArguments uses, so restoreState reads them back with the
        // same defaults.
        outState.putInt("bundle_key_request_catalog", requestCatalog);
        outState.putString("intent_key_item_id", itemId);
    }


    @Override
    public void onLongClick(int position, long itemId) {
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int index, @Nullable Object currentTag) {
    }


}
