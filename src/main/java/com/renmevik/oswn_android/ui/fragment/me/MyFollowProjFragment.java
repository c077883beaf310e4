/*
 * Shows the projects a user follows on top of BaseRecyclerViewFragment, with a catalog value from
 * the arguments choosing the adapter's list type, the cache name, the paging counter and click
 * handling. In the project catalog each page request goes to
 * BusinessRequestFactory.getFollowedProj with the user id and the base class's mCallback, and
 * onRequestError undoes a failed load-more step. Tapping a project opens the detail screen,
 * fetching extra project info first when a session is logged in. The fragment registers with
 * EventBus when its view is created and unregisters in onDestroy, and reacts to
 * ProjectListFragment refresh events.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectListItemEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyFollowedProjAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectListFragment;
import json.GsonHelper;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注的项目、人
 */
public class MyFollowProjFragment extends BaseRecyclerViewFragment<ProjectListItemEntity> implements ActionSheet.OnActionSheetListener {

    /**
     * 1 << 5 is 32, the default catalog when none is given. The group catalog's 33 is a separate
     * value.
     */
    public static final int CATALOG_MY_FOLLOW_PROJ = 1 << 5;
    public static final String CACHE_MY_FOLLOW_PROJ = "cache_my_follow_proj";
    public static final int CATALOG_MY_FOLLOW_GROUP = 33;
    public static final String CACHE_MY_FOLLOW_GROUP = "cache_my_follow_group";
    /**
     * The same key is used for the fragment arguments and for saved instance state.
     */
    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";
    /**
     * Catalog for this fragment, read from arguments, restored in restoreState and saved in
     * onSaveInstanceState.
     */
    public int mReqCatalog;
    /**
     * Separate 1-based page counters, one per catalog, each reset to 1 when actionType is 0.
     */
    int projPage = 1;
    int groupPage = 1;
    /**
     * User whose follows are listed, passed to both the adapter and the request. It is null when
     * the argument is absent.
     */
    private String mUserId;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Falls back to the project catalog when the key is missing.
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_MY_FOLLOW_PROJ);
        mUserId = bundle.getString("intent_key_user_id");
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectListItemEntity> getRecyclerAdapter() {
        MyFollowedProjAdapter adapter = new MyFollowedProjAdapter(this);
        // The adapter gets the same catalog and user id that drive requests here.
        adapter.setListType(mReqCatalog);
        adapter.setUserId(mUserId);
        return adapter;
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
        // A catalog that matches neither constant leaves CACHE_NAME null.
        switch (mReqCatalog) {
            case CATALOG_MY_FOLLOW_PROJ:
                CACHE_NAME = CACHE_MY_FOLLOW_PROJ;
                break;
            case CATALOG_MY_FOLLOW_GROUP:
                CACHE_NAME = CACHE_MY_FOLLOW_GROUP;
                break;
            default:
                CACHE_NAME = null;
                break;
        }

        super.initData();
    }

    @Override
    protected boolean isNeedCache() {
        // 不使用缓存
        return false;
    }

    @Override
    protected void requestData(int actionType) {
        super.requestData(actionType);

        BusinessRequest request;
        switch (mReqCatalog) {
            case CATALOG_MY_FOLLOW_PROJ:
                // Example: a refresh requests page 1, the next two load-mores request pages 2 and
                // 3.
                if (actionType == 0) {
                    projPage = 1;
                } else {
                    projPage++;
                }
                request = BusinessRequestFactory.getFollowedProj(mUserId, projPage);
                request.setCallback(mCallback);
                request.execute();
                break;
            case CATALOG_MY_FOLLOW_GROUP:
                if (actionType == 0) {
                    groupPage = 1;
                } else {
                    groupPage++;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestError() {
        // Rolls back a failed load-more increment. The projPage > 1 check keeps the counter at 1
        // or above, and a failed refresh leaves it at 1.
        if (!isRefreshing && projPage > 1) {
            projPage--;
        }
        super.onRequestError();
    }


    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        // Taps act only in the project catalog.
        if (mReqCatalog == CATALOG_MY_FOLLOW_PROJ) {
            ProjectListItemEntity item = mAdapter.getItem(position);
            if (item != null) {
                // Declared final so the anonymous callback below can add extras to the same
                // intent.
                final Intent intent = new Intent();
                intent.putExtra("intent_key_item_id", item.getId());
                intent.putExtra("intent_key_version_id", item.getVersionId());
                //登录后查询项目附加信息
                if (SessionManager.getInstance().isLoggedIn()) {
                    // Logged in, the detail screen starts from onSuccess once the extra info is
                    // attached. Logged out, it starts at once with only the id and version.
                    BusinessRequest request = BusinessRequestFactory.getProjExtraInfo(item.getId());
                    request.setCallback(new HttpCallbackEmptyImplements() {
                        @Override
                        public void onSuccess(MSHttpRequest request, Object response) {
                            BaseResponseEntity<ProjExtraInfoEntity> extraInfoEntity = GsonHelper
                                    .getGson().fromJson(response.toString(), getExtraType());
                            ProjExtraInfoEntity data = extraInfoEntity.getDatas();
                            intent.putExtra("extra", data);
                            // Status and secrecy come from the list item, not from the extra-info
                            // response. Any isSecret value other than 2 becomes true.
                            intent.putExtra("statue", item.getStatus());
                            intent.putExtra("isSecret", item.getIsSecret() != 2);
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjectDetail", intent);
                            super.onSuccess(request, response);
                        }

                        @Override
                        public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object errorResponse) {
                            super.onFailure(request, e, errorResponse);
                        }
                    });
                    request.execute();
                } else {
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjectDetail", intent);
                }
            }
        }
    }

    /**
     * TypeToken for the single-entity extra-info response, keeping the generic argument at
     * runtime.
     */
    private Type getExtraType() {
        return new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
        }.getType();
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int index, @Nullable Object extra) {

    }

    /**
     * Delivered on the main thread, so it can touch the adapter and error layout. Only
     * WHAT_REFRESH events change them; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ProjectListFragment.RefreshEvent event) {
        if (event.what == ProjectListFragment.RefreshEvent.WHAT_REFRESH) {
            mAdapter.setState(1, true);
            mErrorLayout.setErrorType(3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again when the view is recreated, and EventBus throws if the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so the subscription ends once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Restores the catalog, with the project catalog as the default when it was not saved.
        mReqCatalog = savedInstanceState.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_MY_FOLLOW_PROJ);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the catalog so restoreState can bring it back after recreation.
        outState.putInt(BUNDLE_KEY_REQUEST_CATALOG, mReqCatalog);
    }
}
