/*
 * Loads a paged list of a user's projects, drawing on one of four sources chosen by
 * requestCatalog: managed projects (1), managed project groups (2), involved projects (3) or all
 * of the person's projects (4). The catalog, user id and empty-icon flag come from the arguments
 * or setParams, and the adapter's mode follows the catalog. updatePageIndex treats page 0 as a
 * restart, keeps a separate page counter for each catalog and sends every request to the shared
 * mHttpCallback. EventBus events trigger reloads or state resets; registration happens in
 * onCreateView and removal in onDestroy. shouldUseCache returns false.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectListItemEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.me.MailBindPhoneActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectListDataAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.utils.DensityUtils;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectListFragment extends BaseListFragment<ProjectListItemEntity> {
    public static final String CACHE_KEY_NEW_MANAGE = "cache_new_manage";
    public static final String CACHE_KEY_NEW_MANAGE_GROUP = "cache_new_manage_group";
    public static final String CACHE_KEY_HOT_JOIN = "cache_hot_join";
    public static final String CACHE_KEY_HOME_GROUP_ALL = "home_group_all";
    public static final int CATALOG_NEW_MANAGE = 1;
    public static final int CATALOG_NEW_MANAGE_GROUP = 2;

    public static final int CATALOG_HOT_JOIN = 3;

    public static final int CATALOG_HOME_GROUP_ALL = 4;

    /**
     * Read by updatePageIndex, initData and createAdapter; defaults to 1 when the arguments lack
     * it.
     */
    public int requestCatalog;

    protected ProjectListDataAdapter adapter;

    @BindView(R.id.img_error_layout)
    ImageView mIvEmpty;

    protected String userId;

    /**
     * When true, initData lifts the empty-state image 180dp upward.
     */
    private boolean isTopEmpty;

    /**
     * One 1-based page counter per catalog; switching catalog leaves the other counters where they
     * were.
     */
    int pageCatalog1 = 1;
    int pageCatalog3 = 1;
    int pageCatalog2 = 1;
    int pageCatalog4 = 1;

    @Override
    protected void updatePageIndex(int page) {
        super.updatePageIndex(page);
        // Page 0 resets the catalog's counter to 1 and any other value increments it, so a refresh
        // followed by two load-mores in catalog 3 requests pages 1, 2 and 3; a catalog outside 1
        // to 4 sends no request.
        switch (requestCatalog) {
            case CATALOG_NEW_MANAGE:
                if (page == 0) {
                    pageCatalog1 = 1;
                } else {
                    pageCatalog1++;
                }
                //这里获取管理的项目
                HttpRequest httpRequest1 = ApiRequests2.getManagedProjectsByPerson(userId, pageCatalog1);
                httpRequest1.setListener(mHttpCallback);
                httpRequest1.execute();
                break;
            case CATALOG_HOT_JOIN:

                if (page == 0) {
                    pageCatalog3 = 1;
                } else {
                    pageCatalog3++;
                }
                //这里获取参与的项目
                HttpRequest httpRequest3 = ApiRequests2.getInvolvementProjects(userId, pageCatalog3);
                httpRequest3.setListener(mHttpCallback);
                httpRequest3.execute();
                break;
            case CATALOG_HOME_GROUP_ALL:
                if (page == 0) {
                    pageCatalog4 = 1;
                } else {
                    pageCatalog4++;
                }
                ProjectApi.getPersonAllProjects(userId, pageCatalog4)
                        .setListener(mHttpCallback)
                        .execute();
                break;
            case CATALOG_NEW_MANAGE_GROUP:
                if (page == 0) {
                    pageCatalog2 = 1;
                } else {
                    pageCatalog2++;
                }
                //这里获取管理的项目（新的），针对群组
                HttpRequest httpRequest2 = ApiRequests2.getManagedProjectGroups( pageCatalog2);
                httpRequest2.setListener(mHttpCallback);
                httpRequest2.execute();
                break;
        }
    }


    /**
     * Switches the source at runtime: updates the adapter's mode if it exists, then shows the
     * refresh spinner and reloads, so mRefreshLayout must already be bound.
     */
    public void setCatalog(int catalog) {
        this.requestCatalog = catalog;
        if (adapter != null) {
            adapter.setMode(catalog);

        }
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    /**
     * Only stores the values; unlike setCatalog it neither reloads nor touches the adapter, so
     * they take effect where they are read later, such as in createAdapter, initData and the next
     * request.
     */
    public void setParams(int catalog, boolean isTopEmpty, String userId) {
        this.requestCatalog = catalog;
        this.isTopEmpty = isTopEmpty;
        this.userId = userId;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLoginRefresh(MailBindPhoneActivity.AccountChangeEvent event) {
        if (event.what == 1) {
            onRefreshing();
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The catalog falls back to 1 when absent; userId may be null if the key is missing.
        this.requestCatalog = bundle.getInt("bundle_key_request_catalog", 1);
        this.userId = bundle.getString("intent_key_user_id");
        this.isTopEmpty = bundle.getBoolean("isTopEmptyIcon");
    }

    @Override
    public void initData() {
        // Picks a cache key per catalog; catalogs 2 and 4 and any unknown catalog end with a null
        // key.
        switch (requestCatalog) {
            case 1:
                mCacheKey = CACHE_KEY_NEW_MANAGE;
                break;
            case 2:
                mCacheKey = CACHE_KEY_NEW_MANAGE_GROUP;
                mCacheKey = CACHE_KEY_HOME_GROUP_ALL;
                mCacheKey = null;
                break;
            case 3:
                mCacheKey = CACHE_KEY_HOT_JOIN;
                break;
            case 4:
                mCacheKey = CACHE_KEY_HOME_GROUP_ALL;
                mCacheKey = null;
                break;
            default:
                mCacheKey = null;
                break;
        }
        // A negative top margin moves the empty-state image up by 180dp; it is applied before
        // super.initData runs.
        if (isTopEmpty) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtils.dpToPx(-180);
            mIvEmpty.setLayoutParams(layoutParams);
        }
        super.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guards against registering twice, since the default EventBus throws on a duplicate
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Restores the catalog saved in onSaveInstanceState so a recreated fragment reloads the same source.
        this.requestCatalog = savedInstanceState.getInt("bundle_key_request_catalog", CATALOG_NEW_MANAGE);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Does nothing when the adapter has no item at that position; otherwise it opens the group by
     * the item's id.
     */
    @Override
    public void onItemClick(int position, long rowId) {
        super.onItemClick(position, rowId);
        ProjectListItemEntity item = mAdapter.getItem(position);
        if (null == item) return;
        AppRouter.openGroup(item.getId());
    }


    /**
     * Acts only on WHAT_REFRESH (9003); it passes state values defined by the adapter and empty
     * layout and starts no request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event.what == RefreshEvent.WHAT_REFRESH) {
            mAdapter.setState(1, true);
            mEmptyLayout.setErrorType(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjManagementActivity.PropertyResetEvent event) {
        if (event.what == 1) {
            onRefreshing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTopRefresh(TopRefreshEvent event) {
        if (event.what == TopRefreshEvent.WHAT_TOP_REFRESH) {
            onRefreshing();
        }
    }


    /**
     * The adapter is also kept in the adapter field so setCatalog can change its mode later; mode
     * and owner come from the current fields, so setParams or readArguments must run first.
     */
    @Override
    protected LoadMoreRecyclerAdapter<ProjectListItemEntity> createAdapter() {
        adapter = new ProjectListDataAdapter(this);
        adapter.setMode(requestCatalog);
        adapter.setOwnerId(userId);
        return adapter;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson can parse the response as a
     * BaseResponseListEntity of items.
     */
    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ProjectListItemEntity>>() {
        }.getType();
    }

    @Override
    protected Class<ProjectListItemEntity> getDataClass() {
        return ProjectListItemEntity.class;
    }

    /**
     * A message whose WHAT_TOP_REFRESH value makes setTopRefresh reload the list.
     */
    public static class TopRefreshEvent extends Message2 {

        public final static int WHAT_TOP_REFRESH = 1;

        public TopRefreshEvent(int what) {
            super(what);
        }
    }

    public static class RefreshEvent extends Message2 {

        public final static int WHAT_REFRESH = 9003;

        public RefreshEvent(int what) {
            super(what);
        }
    }

    /**
     * Saves the catalog under the same key used in the arguments, so restoreState reads it back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("bundle_key_request_catalog", this.requestCatalog);
    }

    @Override
    protected boolean shouldUseCache() {
        return false;
    }
}
