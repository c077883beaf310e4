/*
 * Shows one of four activity lists for a user, picked by requestCatalog, the last of which is a
 * keyword search. Settings come from arguments or setParams, and setCatalog or setKeyword change
 * what is loaded and reload. updatePageIndex keeps its own page counter for each of the first
 * three catalogs and uses the base page index for the search. onLoadError rolls back only the
 * active catalog's counter. A tap opens the event, but on the signed-in user's own list the item
 * status decides between a toast, an edit dialog, opening the event or nothing. While the view
 * exists, several EventBus events trigger a reload.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.CommonActivityEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.event.CreateEventActivity;
import com.renmevik.oswn_android.ui.activity.me.MailBindPhoneActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.UserCenterActivityListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserActivityListFragment extends BaseListFragment<CommonActivityEntity> {

    /**
     * Values for requestCatalog; each picks a request in updatePageIndex, and CATALOG_FOURTH also
     * turns item taps off.
     */
    public static final int CATALOG_MANAGE = 1;
    public static final int CATALOG_JOIN = 2;
    public static final int CATALOG_THIRD = 3;
    public static final int CATALOG_FOURTH = 4;

    /**
     * Cache keys set by initData for the first two catalogs; other catalogs get a null key, and
     * shouldUseCache returns false regardless.
     */
    public static final String CACHE_KEY_MANAGE = "cache_activity_manage";
    public static final String CACHE_KEY_JOIN = "cache_activity_join";
    /**
     * Owner of the listed activities, sent with every request and compared with the session user
     * on tap.
     */
    protected String userId;
    /**
     * Separate page counters for the first three catalogs; each moves only while its catalog is
     * active, so the others keep their values.
     */
    int pageManage = 1, pageJoin = 1, pageThird = 1;

    private boolean topEmptyIcon;
    public int requestCatalog;
    protected boolean showDelBt;
    private String itemId;
    /**
     * Search text for CATALOG_FOURTH; null until setKeyword is called.
     */
    private String keyword;

    @BindView(R.id.img_error_layout)
    ImageView mIvEmpty;

    /**
     * Switches catalog and shows the refresh spinner before starting the reload, so the request
     * uses the new catalog. The adapter's mode is not changed here.
     */
    public void setCatalog(int catalog) {
        this.requestCatalog = catalog;
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    /**
     * The base class sees the mode first, then the current catalog picks the request, and each
     * request reports to mHttpCallback. An unknown catalog sends nothing. Example: in CATALOG_JOIN
     * after pages 1 and 2, a load-more sets pageJoin to 3 and asks getUserEntries for page 3.
     */
    @Override
    protected void updatePageIndex(int loadMode) {
        super.updatePageIndex(loadMode);

        switch (requestCatalog) {
            case CATALOG_MANAGE:
                if (loadMode == 0)
                    pageManage = 1;
                else
                    pageManage++;
                HttpRequest httpRequest = ApiRequests2.getUserActiInfos(userId, pageManage);
                httpRequest.setListener(mHttpCallback);
                httpRequest.execute();
                break;
            case CATALOG_JOIN:
                if (loadMode == 0) {
                    pageJoin = 1;
                } else
                    pageJoin++;
                HttpRequest httpRequest1 = ApiRequests2.getUserEntries(userId, pageJoin);
                httpRequest1.setListener(mHttpCallback);
                httpRequest1.execute();
                break;
            case CATALOG_THIRD:
                if (loadMode == 0)
                    pageThird = 1;
                else
                    pageThird++;
                ProjectApi.getPersonAllActivities(userId, pageThird).setListener(mHttpCallback).execute();
                break;
            case CATALOG_FOURTH:
                // The search catalog pages with the base class page index instead of a counter of its
                // own, and a null keyword is sent as it is.
                ProjectApi.searchMyActivities(keyword, mPageIndex).setListener(mHttpCallback).execute();
                break;
            default: break;
        }
    }

    /**
     * Only a failed load-more is undone, and only for the active catalog. Math.max keeps the
     * counter at 1 or above: a failure on page 1 leaves it at 1, and a failure on page 3 sets it
     * to 2. CATALOG_FOURTH has no counter of its own to undo.
     */
    @Override
    protected void onLoadError() {
        if (!mIsRefreshing) {
            switch (requestCatalog) {
                case CATALOG_MANAGE:
                    pageManage = Math.max(1, pageManage - 1);
                    break;
                case CATALOG_JOIN:
                    pageJoin = Math.max(1, pageJoin - 1);
                    break;
                case CATALOG_THIRD:
                    pageThird = Math.max(1, pageThird - 1);
                    break;
            }
        }
        super.onLoadError();
    }

    /**
     * Stores settings without loading. showDelBt and userId reach the adapter only through
     * createAdapter, and topEmptyIcon is read only in initData.
     */
    public void setParams(int filter, boolean isTopEmptyIcon, boolean showDelBt, String userId) {
        requestCatalog = filter;
        topEmptyIcon = isTopEmptyIcon;
        this.showDelBt = showDelBt;
        this.userId = userId;
    }

    /**
     * Stores the search text and reloads at once; it changes what CATALOG_FOURTH sends but does
     * not switch catalog.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        onRefreshing();
    }

    /**
     * Reloads when the account-change event carries what equal to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLoginRefresh(MailBindPhoneActivity.AccountChangeEvent event) {
        if (event.what == 1) {
            onRefreshing();
        }
    }

    /**
     * Turns off the base class cache for every catalog, including those given a cache key in
     * initData.
     */
    @Override
    protected boolean shouldUseCache() {
        return false;
    }

    /**
     * Reads catalog, user id, flags and item id from their argument keys. A missing int key yields
     * 0, which matches no catalog, and missing booleans yield false.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        requestCatalog = arguments.getInt("bundle_key_request_catalog");
        userId = arguments.getString("intent_key_user_id");
        topEmptyIcon = arguments.getBoolean("isTopEmptyIcon");
        showDelBt = arguments.getBoolean("isShowDelBt");
        itemId = arguments.getString("intent_key_item_id");
    }

    /**
     * Restores only the catalog, under the key onSaveInstanceState writes.
     */
    @Override
    protected void restoreState(Bundle outState) {
        super.restoreState(outState);
        requestCatalog = outState.getInt("bundle_key_request_catalog");
    }

    /**
     * Saves the catalog under the same key that readArguments and restoreState read.
     */
    @Override
    public void onSaveInstanceState(Bundle out) {
        out.putInt("bundle_key_request_catalog", requestCatalog);
    }


    /**
     * Configures the adapter from the current catalog, user id and delete flag; later changes to
     * these fields do not reach it here.
     */
    @Override
    protected LoadMoreRecyclerAdapter<CommonActivityEntity> createAdapter() {
        final UserCenterActivityListAdapter adapter = new UserCenterActivityListAdapter(this);
        adapter.setMode(requestCatalog);
        adapter.setUserId(userId);
        adapter.setEditable(showDelBt);
        return adapter;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<CommonActivityEntity>>() {
        }.getType();
    }

    /**
     * Registers once per view; the isRegistered check avoids a second register call when the view
     * is rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Chooses the cache key before super.initData runs; CATALOG_THIRD, for example, gets null.
     * With topEmptyIcon set, the empty image is lifted by a top margin of -180 dp converted to
     * pixels.
     */
    @Override
    public void initData() {
        switch (requestCatalog) {
            case CATALOG_MANAGE:
                mCacheKey = CACHE_KEY_MANAGE;
                break;
            case CATALOG_JOIN:
                mCacheKey = CACHE_KEY_JOIN;
                break;
            default:
                mCacheKey = null;
        }
        if (topEmptyIcon) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = DensityUtils.dpToPx(-180);
            mIvEmpty.setLayoutParams(lp);
        }
        super.initData();
    }

    /**
     * Stops event delivery when the view goes away.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * After the base click handling, a tap does nothing in catalog 4 or on an empty position. On
     * another user's list every item opens its event. On the signed-in user's own list, status 2
     * shows a toast and status 4 asks for confirmation before loading the activity detail for
     * editing. Statuses 5 and 0 open the event, and any other status does nothing.
     */
    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        final CommonActivityEntity item = mAdapter.getItem(position);
        if (item != null) {
            if (4 == requestCatalog) {
                return;
            }
            if (userId.equals(SessionManager.getInstance().getUserId())) {
                if (item.getStatus() == 2) {
                    ToastUtils.showToastRes(R.string.event_040_1);
                } else if (item.getStatus() == 4) {
                    // The listener passed here fetches the activity detail with a loading
                    // indicator shown.
                    DialogUtils.buildAlertDialog(context, "", context.getString(R.string.common_confirm), context.getString(R.string.common_cancel), context.getString(R.string.shenqing_title), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The result is parsed from its text as JSON; a parse error is only
                            // printed.
                            ProjectApi.getActivitiesDetail(item.getId()).setShowLoading(true).setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result.toString());
                                        JSONObject modifyObject = jsonObject.optJSONObject("datas");
                                        if (modifyObject == null)
                                            return;
                                        JSONObject actilnfo = modifyObject.optJSONObject("actiInfo");
                                        JSONObject actRule = modifyObject.optJSONObject("actiRule");
                                        if (actilnfo == null || actRule == null)
                                            return;
                                        // configs is optional and goes into the intent only when
                                        // present.
                                        JSONArray configs = modifyObject.optJSONArray("configs");
                                        Intent intent = new Intent(UserActivityListFragment.this.getActivity(), CreateEventActivity.class);
                                        // A response without datas, actiInfo or actiRule
                                        // opens no editor.
                                        intent.putExtra("objectActilnfo", actilnfo.toString());
                                        intent.putExtra("objectActRule", actRule.toString());
                                        if (configs != null)
                                            intent.putExtra("objectConfigs", configs.toString());
                                        startActivity(intent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).execute();
                        }
                    }).show();
                } else if (item.getStatus() == 5) {
                    AppRouter.openEvent(item.getId());
                } else if (item.getStatus() == 0) {
                    AppRouter.openEvent(item.getId());
                }
            } else {
                AppRouter.openEvent(item.getId());
            }
        }
    }

    /**
     * REFRESH_CODE sets fixed adapter and error-layout states instead of reloading; other codes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        switch (event.what) {
            case RefreshEvent.REFRESH_CODE:
                mAdapter.setState(1, true);
                mEmptyLayout.setErrorType(3);
                break;
            default:
                break;
        }
    }

    /**
     * Sharing a name with the PlainEvent subscriber below works because EventBus dispatches by
     * parameter type; what equal to 1 reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTopRefresh(TopRefreshEvent event) {
        if (event.what == 1) {

            onRefreshing();
        }
    }

    /**
     * Reloads when a PropertyResetEvent carries what equal to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjManagementActivity.PropertyResetEvent event) {
        if (event.what == 1) {

            onRefreshing();
        }
    }

    /**
     * Subscribes to PlainEvent on the main thread; other codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTopRefresh(RequestCodes.PlainEvent event) {
        switch (event.what) {
            // Code CODE_USER_ACTIVITY_UNPINNED asks every list of this kind to reload.
            case RequestCodes.CODE_USER_ACTIVITY_UNPINNED:
                onRefreshing();
                break;
            default:
                break;
        }
    }

    /**
     * Event posted to set the fixed refresh state; REFRESH_CODE is the only code the subscriber
     * acts on.
     */
    public static class RefreshEvent extends Message2 {
        public static final int REFRESH_CODE = 9003;

        public RefreshEvent(int what) {
            super(what);
        }
    }

    /**
     * Event whose only acted-on code is 1, which reloads the list.
     */
    public static class TopRefreshEvent extends Message2 {

        public TopRefreshEvent(int what) {
            super(what);
        }
    }

}
