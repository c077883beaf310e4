/*
 * Shows a paged list of entries for one tag and opens a detail screen for a tapped row. The tag id
 * and tab position come from the argument bundle, and the position also gives each tab its own
 * cache name. requestData and onRequestError share the page counter, so a failed load-more rolls
 * the page back for a retry. Type 1 rows open a project, fetching extra info first when a user is
 * logged in, and type 3 rows open an article. The fragment also listens on the default EventBus
 * for RemoveAdEvent, which drops the adapter header.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.EventBusEvent;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.HotProjEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.HotProjistAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import com.renmevik.oswn_android.ui.widget.headerViewPager.HeaderViewPager;
import json.GsonHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目列表显示
 */
public class HotProjListFragment extends BaseRecyclerViewFragment<HotProjEntity> implements HeaderViewPager
        .ScrollableView {

    /**
     * Last requested page, counted from 1. A refresh resets it, a load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page;

    private String mTagId;

    public static final String CACHE_HOT_PROJECT_LIST = "cache_hot_project_list";

    /**
     * Exposes mRecyclerView as the view that HeaderViewPager's ScrollableView contract asks for.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected LoadMoreRecyclerAdapter<HotProjEntity> getRecyclerAdapter() {
        return new HotProjistAdapter(this, 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<HotProjEntity>>() {
        }.getType();
    }

    @Override
    protected Class<HotProjEntity> getCacheClass() {
        return HotProjEntity.class;
    }


    private int mPosition;

    @Override
    public void initData() {
        // Set before super.initData(), so code there already sees the per-tab name. With position
        // 2 the name is "cache_hot_project_list2", so tabs never share a cache.
        CACHE_NAME = CACHE_HOT_PROJECT_LIST + mPosition;
        super.initData();
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // getString yields null and getInt yields 0 when a key is absent, so a missing position
        // falls back to the position-0 cache name.
        mTagId = bundle.getString("tagId");
        mPosition = bundle.getInt("position");
        super.readArguments(bundle);
    }

    @Override
    protected void requestData(int action) {
        super.requestData(action);
        // Action 0 is a refresh and restarts at page 1. Any other action asks for the next page;
        // after pages 1 and 2, the next call requests page 3.
        if (action == 0) {
            //刷新数据
            page = 1;
        } else {
            page++;
        }
        BusinessRequest request = BusinessRequestFactory.getHomeData(mTagId, page);
        request.setCallback(mCallback);
        request.execute();
    }

    @Override
    protected void onRequestError() {
        // Undoes the page++ of a failed load-more. A failure on page 3 leaves page at 2, so the
        // next load-more requests page 3 again. Refreshes and page 1 stay as they are.
        if (!isRefreshing && page > 1) {
            page--;
        }
        super.onRequestError();
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        // Only type 1 and type 3 rows react; a null item or any other type gets only the base
        // handling.
        HotProjEntity object = mAdapter.getItem(position);
        if (object != null) {
            if (object.getType() == 1) {
                openProject(object);
            } else if (object.getType() == 3) {
                openArticle(object);
            }
        }
    }

    private void openArticle(HotProjEntity object) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_article_id", object.getId());
        intent.putExtra("intent_key_user_id", object.getCreatorId());
        intent.putExtra("status", "Y");
        ActivityRouter.getInstance().startActivity(".ui.activity.article.ArticleDetail",
                intent);
    }

    private void openProject(HotProjEntity object) {
        final Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", object.getId());
        intent.putExtra("intent_key_version_id", object.getVersionId());
        intent.putExtra("statue", 2);
        intent.putExtra("isSecret", false);
        // A logged-in user waits for the extra-info request, and the detail screen opens only from
        // onSuccess; if that request fails, onFailure just delegates and no screen opens. A
        // logged-out user goes straight to the detail screen without "extra".
        if (SessionManager.getInstance().isLoggedIn()) {
            //请求项目附加信息
            BusinessRequest request = BusinessRequestFactory.getProjExtraInfo(object.getId());
            request.setCallback(new HttpCallbackEmptyImplements() {
                @Override
                public void onSuccess(MSHttpRequest request, @Nullable
                        Object responseObject) {
                    // The response text is parsed by Gson into
                    // BaseResponseEntity<ProjExtraInfoEntity>, and its datas object is added to
                    // the intent under "extra".
                    Type type = getExtraType();
                    BaseResponseEntity<ProjExtraInfoEntity> responseEntity = GsonHelper.getGson()
                            .fromJson(responseObject
                                    .toString(), type);
                    ProjExtraInfoEntity entity = responseEntity.getDatas();
                    intent.putExtra("extra", entity);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project" +
                            ".ProjectDetail", intent);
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

    private Type getExtraType() {
        return new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
        }.getType();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // onCreateView can run again for the same fragment when its view is rebuilt, while
        // unregister happens only in onDestroy. EventBus throws on a second register, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it changes the adapter. The cast holds because
     * getRecyclerAdapter returns a HotProjistAdapter. The event's action code is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeAd(RemoveAdEvent event) {
        ((HotProjistAdapter) mAdapter).removeHeader();
    }

    /**
     * Posted on the EventBus to ask this list to drop its header. The source-only Events IntDef
     * lets lint restrict the constructor's action to EVENT_NEED_REMOVE_AD.
     */
    public static class RemoveAdEvent extends EventBusEvent {
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({EVENT_NEED_REMOVE_AD})
        public @interface Events {

        }
        public static final int EVENT_NEED_REMOVE_AD = 1;

        public RemoveAdEvent(@Events int action) {
            super(action);
        }


    }
}
