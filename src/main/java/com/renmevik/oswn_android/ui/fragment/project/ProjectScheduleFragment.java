/*
 * Shows a paged list for a project item, loaded from getTodoAuditsByProject with the item id from
 * the arguments. updatePageIndex keeps the page counter and delegates the request to
 * loadSchedulePage, and onLoadError undoes a failed load-more. The fragment registers on EventBus
 * in onCreateView and unregisters in onDestroy. Between those calls, a posted ScheduleEvent with
 * TYPE_REFRESH makes it refresh.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjScheduleEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectScheduleAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目进展
 */
public class ProjectScheduleFragment extends BaseListFragment<ProjScheduleEntity> {

    private int page = 1;

    public String itemId;

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Defaults to "" when the argument is missing, so the request still gets a non-null id.
        itemId = arguments.getString("intent_key_item_id", "");
    }

    @Override
    protected void updatePageIndex(int pageIndex) {
        super.updatePageIndex(pageIndex);

        // A pageIndex of 0 starts again at page 1, and any other value moves one page forward.
        if (pageIndex == 0) {
            page = 1;
        } else {
            page++;
        }
        loadSchedulePage(page);
    }

    @Override
    protected void onLoadError() {
        // For example, a load-more to page 3 that fails sets page back to 2. During a refresh,
        // page is already 1 and stays there.
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    /**
     * Protected and given the page as an argument, so a subclass can override it without touching
     * the counter logic.
     */
    protected void loadSchedulePage(int page) {

        HttpRequest request = ApiRequests2.getTodoAuditsByProject(page, itemId);
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens here and is undone in onDestroy. If the view is created twice
        // without onDestroy in between, the existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the fragment during the
        // rest of teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ProjScheduleEntity>>() {
        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjScheduleEntity> createAdapter() {
        return new ProjectScheduleAdapter(this);
    }

    @Override
    protected boolean shouldUseCache() {
        return false;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleEvent(ScheduleEvent event) {
        // Only TYPE_REFRESH calls refresh, and other what values are ignored.
        switch (event.what) {
            case ScheduleEvent.TYPE_REFRESH:
                refresh();
                break;
            default:
                break;
        }
    }


    /**
     * EventBus message whose what value, passed to Message2's constructor, selects the action
     * onScheduleEvent takes.
     */
    public static class ScheduleEvent extends Message2 {

        public static final int TYPE_REFRESH = 1;

        /**
         * With SOURCE retention this empty annotation is dropped at compile time and is absent at
         * runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ScheduleEventType{
        }

        public ScheduleEvent(int what) {
            super(what);
        }

    }
}
