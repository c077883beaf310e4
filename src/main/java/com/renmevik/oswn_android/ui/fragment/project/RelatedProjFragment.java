/*
 * Lists projects returned by the unrelated-projects request for the item id in the arguments, with
 * an empty keyword, and loads the whole list in one request on each refresh. The adapter is given
 * that id and the showType mode. Tapping a row opens the group by the row's project id. The
 * fragment registers on EventBus while its view exists and reloads on
 * RelatedRefreshEvent.WHAT_RELOAD. It writes nothing into the saved instance state and does
 * nothing on action-sheet clicks.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.RelatedProjEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.RelatedProjAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.gson.reflect.TypeToken;

/**
 * 关联项目列表
 */
public class RelatedProjFragment extends BaseListFragment<RelatedProjEntity> implements ActionSheet.OnActionSheetListener{

    /**
     * Source project id from the arguments, used both for the request and by the adapter.
     */
    public String itemId;
    /**
     * Display mode passed to the adapter; Bundle.getInt gives 0 when the argument is absent.
     */
    public int showType;

    @Override
    protected void updatePageIndex(int page) {
        super.updatePageIndex(page);
        // The empty keyword asks for the unfiltered list, and the page number is not sent.
        HttpRequest request = ApiRequests2.getUnrelatedProjects(itemId, "");
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        itemId = args.getString("intent_key_item_id");
        showType = args.getInt("showType");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Balances the registration in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected boolean shouldUseCache() {
        return false;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        // Uses the base class's adapter, since this class keeps no adapter field of its own.
        RelatedProjEntity item = mAdapter.getItem(position);
        if(item != null){
            // Opens the group by the entity's project id.
            AppRouter.openGroup(item.getProjectId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(RelatedRefreshEvent event) {
        // Only WHAT_RELOAD triggers a refresh; other codes are ignored.
        switch (event.what) {
            case RelatedProjFragment.RelatedRefreshEvent.WHAT_RELOAD:
                refresh();
                break;
        }
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<RelatedProjEntity>>() {
        }.getType();
    }

    @Override
    protected BaseListAdapter<RelatedProjEntity> createAdapter() {
        RelatedProjAdapter adapter = new RelatedProjAdapter(this);
        adapter.setSourceProjectId(itemId);
        adapter.setMode(showType);
        return adapter;
    }

    public static class RelatedRefreshEvent extends Message2 {
        /**
         * Source-retention marker for the what argument; it is dropped at compile time and lists
         * no allowed values.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface RetentionMarker {
        }

        /**
         * The reload code that the subscriber in this fragment acts on.
         */
        public static final int WHAT_RELOAD = 1;   //刷新

        public RelatedRefreshEvent(@RetentionMarker int what) {
            super(what);
        }
    }

    @Override
    public void onItemClick(ActionSheet sheet, int which, @NonNull Object data) {

    }

    /**
     * super is not called, so the base classes add nothing to outState either.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }
}
