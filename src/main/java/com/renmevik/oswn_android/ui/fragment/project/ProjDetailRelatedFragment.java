/*
 * One list fragment serves several project-detail tabs, chosen by the catalog number in the
 * arguments (article when absent). The catalog decides the adapter's view type, the cache name and
 * which request factory call fills the list. Each of the four requested catalogs keeps its own
 * page counter: a refresh (mode 0) resets it to 1, a load-more raises it, and a failed load-more
 * steps it back. Requests go out only while a session is logged in; otherwise the request is
 * finished at once and the error layout is set. A login event with what 1, received through
 * EventBus, reloads from page 1. Rows in the result tab open a release-version screen.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjDetailCommonEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginManager;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectDetailDataAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目详情成果、要点与事宜、投票Fragemnt
 */
public class ProjDetailRelatedFragment extends BaseRecyclerViewFragment<ProjDetailCommonEntity> implements LoadMoreRecyclerAdapter.OnItemLongClickListener, ActionSheet.OnActionSheetListener {

    /**
     * 项目详情Fragment类型
     */
    public static final int CATALOG_PROJ_DETAIL_ARTICLE = 1;
    public static final int CATALOG_PROJ_DETAIL_RESULT = 2;
    public static final int CATALOG_PROJ_DETAIL_POINT_THING = 3;
    public static final int CATALOG_PROJ_DETAIL_VOTE = 4;
    public static final int CATALOG_PROJ_DETAIL_MANAGEMENT = 5;
    /**
     * Catalogs 5 and 6 have no branch in initData or requestData, so they get a null CACHE_NAME
     * and, when logged in, no request is sent.
     */
    public static final int CATALOG_PROJ_DETAIL_CONTENT = 6;
    /**
     * 缓存
     */
    public static final String CACHE_PROJ_DETAIL_ARTICLE = "cache_proj_detail_article";
    public static final String CACHE_PROJ_DETAIL_RESULT = "cache_proj_detail_result";
    public static final String CACHE_PROJ_DETAIL_POINT_THING = "cache_proj_detail_point_thing";
    public static final String CACHE_PROJ_DETAIL_VOTE = "cache_proj_detail_vote";
    /**
     * Bundle_key
     */
    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";
    /**
     * Both fields come from the arguments in readArguments, are written back by
     * onSaveInstanceState and are read again in restoreState with the same keys and defaults.
     */
    public int mReqCatalog;
    public String itemId;


    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_PROJ_DETAIL_ARTICLE);
        // A missing item id becomes an empty string rather than null, and that value is what each
        // request sends.
        itemId = bundle.getString("intent_key_item_id", "");
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjDetailCommonEntity> getRecyclerAdapter() {
        ProjectDetailDataAdapter projectDetailDataAdapter = new ProjectDetailDataAdapter(this);
        // The view type is taken from mReqCatalog, so readArguments or restoreState must have
        // filled it before the adapter is built; otherwise it is still 0, which matches no catalog
        // constant.
        projectDetailDataAdapter.setViewType(mReqCatalog);
        return projectDetailDataAdapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjDetailCommonEntity>>() {
        }.getType();
    }

    @Override
    protected Class<ProjDetailCommonEntity> getCacheClass() {
        return ProjDetailCommonEntity.class;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The host's icons are hidden whenever the hint is set, whether the tab is becoming
        // visible or not, and only when the host is a ProjectDetailActivity.
        if (getActivity() instanceof ProjectDetailActivity){//隐藏最外层的功能
            ((ProjectDetailActivity) getActivity()).isShowIcon(false);
        }
    }

    @Override
    public void initData() {
        // CACHE_NAME is chosen before super.initData() runs, so the name is already in place for
        // the base setup; isNeedCache() still returns false here.
        switch (mReqCatalog) {
            case CATALOG_PROJ_DETAIL_ARTICLE:
                CACHE_NAME = CACHE_PROJ_DETAIL_ARTICLE;
                break;
            case CATALOG_PROJ_DETAIL_RESULT:
                CACHE_NAME = CACHE_PROJ_DETAIL_RESULT;
                break;
            case CATALOG_PROJ_DETAIL_POINT_THING:
                CACHE_NAME = CACHE_PROJ_DETAIL_POINT_THING;
                break;
            case CATALOG_PROJ_DETAIL_VOTE:
                CACHE_NAME = CACHE_PROJ_DETAIL_VOTE;
                break;
            default:
                CACHE_NAME = null;
                break;
        }
        super.initData();
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    /**
     * One page counter per catalog; each starts at 1 and only the counter of the current catalog
     * ever changes.
     */
    int articlePage = 1;

    int resultPage = 1;

    int pointPage = 1;

    int votePage = 1;

    @Override
    protected void requestData(int mode) {
        super.requestData(mode);
        // The login check comes after super.requestData(mode), so the base step runs even when no
        // request is sent.
        if (SessionManager.getInstance().isLoggedIn()) {
            switch (mReqCatalog) {
                case CATALOG_PROJ_DETAIL_ARTICLE: {
                    if (mode == 0) {
                        articlePage = 1;
                    } else {
                        articlePage++;
                    }
                    // The article request also passes the catalog constant as its first argument.
                    BusinessRequest request = BusinessRequestFactory.getProjDetailArtcle(CATALOG_PROJ_DETAIL_ARTICLE, itemId, articlePage);
                    request.setCallback(mCallback);
                    request.execute();
                }
                break;
                case CATALOG_PROJ_DETAIL_RESULT: {
                    if (mode == 0) {
                        resultPage = 1;
                    } else {
                        resultPage++;
                    }
                    BusinessRequest request = BusinessRequestFactory.getProjDetailResult(itemId, resultPage);
                    request.setCallback(mCallback);
                    request.execute();
                }
                break;
                case CATALOG_PROJ_DETAIL_POINT_THING: {
                    if (mode == 0) {
                        pointPage = 1;
                    } else {
                        pointPage++;
                    }
                    BusinessRequest request = BusinessRequestFactory.getProjDetailPointThing(itemId, pointPage);
                    request.setCallback(mCallback);
                    request.execute();
                }
                break;
                case CATALOG_PROJ_DETAIL_VOTE: {
                    if (mode == 0) {
                        votePage = 1;
                    } else {
                        votePage++;
                    }
                    // The vote request passes a fixed 1 ahead of the page.
                    BusinessRequest request = BusinessRequestFactory.getProjDetailVote(itemId, 1, votePage);
                    request.setCallback(mCallback);
                    request.execute();
                }
                break;
            }
        } else {
            // Without a login the request is finished at once through onRequestFinish(), the
            // adapter is set to state (1, true), and the error layout gets 3 when
            // isNeedEmptyView() is true, else 4.
            onRequestFinish();
            mAdapter.setState(1, true);
            mErrorLayout.setErrorType(isNeedEmptyView() ? 3 : 4);
        }
    }

    @Override
    protected void onRequestError() {
        // Only a failed load-more rolls the counter back, so the same page is asked for again next
        // time: votePage 3 fails and becomes 2, and the next load-more sends 3. Math.max keeps the
        // counter at 1 or more.
        if (!isRefreshing) {
            switch (mReqCatalog) {
                case CATALOG_PROJ_DETAIL_ARTICLE:
                    articlePage = Math.max(1, articlePage - 1);
                    break;
                case CATALOG_PROJ_DETAIL_RESULT:
                    resultPage = Math.max(1, resultPage - 1);
                    break;
                case CATALOG_PROJ_DETAIL_POINT_THING:
                    pointPage = Math.max(1, pointPage - 1);
                    break;
                case CATALOG_PROJ_DETAIL_VOTE:
                    votePage = Math.max(1, votePage - 1);
                    break;
            }
        }
        super.onRequestError();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        // Only the result catalog reacts to taps, routing to the release-version screen with the
        // row's id under "versionId".
        if (mReqCatalog == CATALOG_PROJ_DETAIL_RESULT) {
            ProjDetailCommonEntity projDetailResultEntity = mAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("versionId", projDetailResultEntity.getId());
            ActivityRouter.getInstance().startActivity(".ui.activity.project.ReleaseVersion", intent);
        }
    }

    @Override
    public void onLongClick(int position, long itemId) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check keeps a repeated onActivityCreated from registering twice, which
        // EventBus rejects with an exception.
        if (getActivity() != null && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy pairs with the registration above, so events stop once the
        // fragment is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginManager.LoginEvent event) {
        // Only an event whose what is 1 reloads the list, as a refresh from page 1.
        if (event.what == 1){
            requestData(0);
        }
    }

    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_PROJ_DETAIL_ARTICLE);
        itemId = bundle.getString("intent_key_item_id", "");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values are stored under the same keys that restoreState reads back.
        outState.putInt(BUNDLE_KEY_REQUEST_CATALOG, mReqCatalog);
        outState.putString("intent_key_item_id", itemId);
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int whichButtonIndex, @Nullable Object data) {

    }
}
