/*
 * Shows the user's to-do schedule items a page at a time from getMyTodoList and opens a detail
 * screen when one is tapped. requestData keeps the page number (load type 0 restarts at page 1,
 * any other advances it), and onRequestError takes a failed load-more back one page. An AuditEvent
 * with EVENT_SCHEDULE_DONE triggers a refresh, and every completed load posts a red-dot event.
 * EventBus registration runs from onCreate to onDestroy.
 */
package com.renmevik.oswn_android.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.EventBusEvent;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjScheduleEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.message.MyTodoDetailActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyTodoListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 我的待办列表
 */
public class MyTodoListFragment extends BaseRecyclerViewFragment<ProjScheduleEntity> {

    /**
     * The page last requested. It is 1 after a refresh.
     */
    private int page;

    @Override
    protected LoadMoreRecyclerAdapter<ProjScheduleEntity> getRecyclerAdapter() {
        return new MyTodoListAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjScheduleEntity>>() {
        }.getType();
    }

    @Override
    protected void requestData(int loadType) {
        super.requestData(loadType);
        // The page counter moves up before the request is sent; a failed load-more takes it back
        // in onRequestError, so the next load-more asks for the same page again.
        if (loadType == 0) {
            // For example, a refresh asks for page 1, and two load-mores ask for pages 2 and 3. If
            // page 3 fails, page drops back to 2.
            page = 1;
        } else {
            page++;
        }
        BusinessRequest request = BusinessRequestFactory.getMyTodoList(page);
        request.setCallback(mCallback);
        request.execute();
    }

    @Override
    protected void onRequestError() {
        // No step back during a refresh, because page was already reset to 1. The page > 1 guard
        // keeps it at 1 or more.
        if (!isRefreshing && page > 1) {
            page--;
        }
        super.onRequestError();
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // Posts a RefreshRedDotEvent after each completed load.
        EventBus.getDefault().post(new MainActivity.RefreshRedDotEvent(100));
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        ProjScheduleEntity data = mAdapter.getItem(position);
        Intent intent = new Intent();
        // The whole entity goes to the detail screen as an extra under INTENT_KEY_TODO_DATA.
        intent.putExtra(MyTodoDetailActivity.INTENT_KEY_TODO_DATA, data);
        ActivityRouter.getInstance().startActivity(".ui.activity.message.MyTodoDetail", intent);
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuditEvent(AuditEvent event){
        // Refreshes only when the list view exists and no refresh is running. The spinner is set
        // by hand because onRefreshing is called directly, not through a pull gesture.
        if (event.what == AuditEvent.EVENT_SCHEDULE_DONE && mRecyclerView != null && !isRefreshing ){
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Guarded, so onDestroy does not unregister a fragment that is not registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public static class AuditEvent extends EventBusEvent{
        /**
         * Compared against what in onAuditEvent; any other value is ignored.
         */
        public static final int EVENT_SCHEDULE_DONE = 101;

        public AuditEvent(int what) {
            super(what);
        }
    }
}
