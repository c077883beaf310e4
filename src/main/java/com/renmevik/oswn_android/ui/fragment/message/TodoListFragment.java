/*
 * Shows a paged to-do list fetched with getTodoAuditsPage and opens a detail screen for the tapped
 * entry. Paging mirrors the system-message list: a 1-based counter is reset on page 0, advanced on
 * each load-more, and stepped back when a load-more fails. The fragment stays registered with
 * EventBus from onCreate to onDestroy to receive AuditEvent posts on the main thread. Each
 * finished refresh posts a main-screen refresh event.
 */
package com.renmevik.oswn_android.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjScheduleEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.message.MyTodoDetailActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyTodoListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodoListFragment extends BaseListFragment<ProjScheduleEntity> {

    /**
     * Starts at 0, but the first page-0 load sets it to 1 before any request is sent.
     */
    private int pageIndex;
    private int selectedIndex = -1;

    @Override
    protected LoadMoreRecyclerAdapter<ProjScheduleEntity> createAdapter() {
        return new MyTodoListAdapter(this);
    }

    @Override
    protected boolean shouldPersistData() {
        return false;
    }

    @Override
    protected void finishRefresh() {
        super.finishRefresh();

        EventBus.getDefault().post(new MainActivity.MainRefreshEvent(100));
    }

    @Override
    protected void updatePageIndex(int page) {
        super.updatePageIndex(page);

        if (page == 0) {
            this.pageIndex = 1;
        } else {
            this.pageIndex++;
        }

        HttpRequest request = ApiRequests2.getTodoAuditsPage(this.pageIndex);
        request
                .setListener(this.mHttpCallback)
                .execute();
    }

    @Override
    protected void onLoadError() {
        if (!mIsRefreshing && pageIndex > 1) {
            // A failed load-more returns the counter to the last loaded page, so the same page is
            // requested again; refresh failures and page 1 are left as they are.
            pageIndex--;
        }
        super.onLoadError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuditEvent(AuditEvent event) {

        int what = event.what;

    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        // Both register and unregister are guarded, so repeated lifecycle calls never register
        // twice or unregister a subscriber that is not registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);

        ProjScheduleEntity schedule = mAdapter.getItem(position);

        Intent intent = new Intent();
        // The detail screen receives the tapped row's whole entity under INTENT_KEY_TODO_DATA, not
        // just an id.
        intent.putExtra(MyTodoDetailActivity.INTENT_KEY_TODO_DATA, schedule);
        ActivityRouter.getInstance().startActivity(".ui.activity.message.MyTodoDetail", intent);
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ProjScheduleEntity>>() {}.getType();
    }

    public static class AuditEvent extends Message2 {

        /**
         * The code carried by AuditEvent; onAuditEvent receives these events on the main thread.
         */
        public static final int WHAT_AUDIT = 101;

        public AuditEvent(int what) {
            super(what);
        }
    }
}
