/*
 * Shows a project's schedule list one page at a time. requestData sets the page counter, getList
 * sends the request for that page and item id, and a failed load-more winds the counter back. The
 * fragment listens on EventBus for ScheduleEvent, and an EVENT_SCHEDULE_DONE event starts a full
 * refresh. It registers when its view is created and unregisters in onDestroy.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.EventBusEvent;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjScheduleEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectScheduleAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事宜，进度
 */
public class ProjScheduleFragment extends BaseRecyclerViewFragment<ProjScheduleEntity> {

    public String itemId;
    /**
     * Page of the last request: 1 after a refresh, one higher per load-more.
     */
    private int mTodoPage = 1;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // An absent item id is sent as an empty string.
        itemId = bundle.getString("intent_key_item_id", "");
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjScheduleEntity> getRecyclerAdapter() {

        return new ProjectScheduleAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjScheduleEntity>>() {
        }.getType();
    }

    @Override
    protected void requestData(int mode) {
        super.requestData(mode);
        if (mode == 0) {
            mTodoPage = 1;
        } else {
            mTodoPage++;
        }
        // getList only sends; it leaves mTodoPage alone, so a call from outside requestData does
        // not move the counter.
        getList(mTodoPage);
    }

    @Override
    protected void onRequestError() {
        // Only a failed load-more above page 1 rolls back: page 2 failing returns to 1, so the
        // next load-more asks for 2 again.
        if (!isRefreshing && mTodoPage > 1) {
            mTodoPage--;
        }
        super.onRequestError();
    }

    protected void getList(int page) {
        // The factory takes the page before the item id.
        BusinessRequest request = BusinessRequestFactory.getScheduleList(page, itemId);
        request.setCallback(mCallback);
        request.execute();

    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleEvent(ScheduleEvent event) {
        if (event.what == ScheduleEvent.EVENT_SCHEDULE_DONE) {
            // A finished schedule reloads the list.
            onRefreshing();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered in onCreateView and unregistered in onDestroy; if the view is made again
        // before destroy, the existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Carries an event code through the EventBusEvent constructor; the fragment only acts on
     * EVENT_SCHEDULE_DONE.
     */
    public static class ScheduleEvent extends EventBusEvent {
        public static final int EVENT_SCHEDULE_DONE = 1;

        public ScheduleEvent(int what) {
            super(what);
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface Events{}
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy() stops further events to a fragment being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
