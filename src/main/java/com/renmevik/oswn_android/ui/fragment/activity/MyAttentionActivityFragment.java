/*
 * Shows the signed-in user's followed events as a paged list, and opens an event when its item is
 * tapped. updatePageIndex lets the base class see the load mode first. It then moves the page and
 * requests it for the session user id, and onLoadError undoes a failed load-more. While the view
 * exists, EventBus events either set fixed adapter and error-layout states or refresh the list.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.AttentionActivityEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyAttentionActivityAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAttentionActivityFragment extends BaseListFragment<AttentionActivityEntity> {

    /**
     * Starts at 0 and is set to 1 by the first load in mode 0; a load-more before that would move
     * it from 0 to 1 and also ask for page 1.
     */
    private int page;

    /**
     * Calls super.updatePageIndex before moving the page, then sends the followed-event request
     * for the current session user with mHttpCallback as listener.
     */
    @Override
    protected void updatePageIndex(int loadMode) {
        super.updatePageIndex(loadMode);

        if (loadMode == 0)
            page = 1;
        else
            page++;
        HttpRequest httpRequest = ApiRequests2.getAttentionActiInfos(SessionManager.getInstance().getUserId(), page);
        httpRequest.setListener(mHttpCallback);
        httpRequest.execute();
    }

    /**
     * Gives back the page of a failed load-more: page 4 failing drops to 3, so the retry requests
     * 4 again. Refreshes and page 1 are left alone.
     */
    @Override
    protected void onLoadError() {
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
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
     * Stops event delivery when the view goes away.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Opens the tapped event by its id after the base class handles the click; a position without
     * an item does nothing.
     */
    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        AttentionActivityEntity entity = mAdapter.getItem(position);
        if (entity != null) {
            AppRouter.openEvent(entity.getId());
        }
    }

    /**
     * Runs on the main thread; codes other than the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RequestCodes.PlainEvent event) {
        switch (event.what) {
            // CODE_FOLLOWED_EVENT_LIST_EMPTY puts the list and error view into a fixed state, while CODE_EVENT_FOLLOW_TOGGLED reloads from page
            // 1.
            case RequestCodes.CODE_FOLLOWED_EVENT_LIST_EMPTY:
                mAdapter.setState(1, true);
                mEmptyLayout.setErrorType(3);
                break;
            case RequestCodes.CODE_EVENT_FOLLOW_TOGGLED:
                onRefreshing();
                break;
            default:
                break;
        }

    }

    @Override
    protected LoadMoreRecyclerAdapter<AttentionActivityEntity> createAdapter() {
        return new MyAttentionActivityAdapter(this,2);
    }

    /**
     * Keeps the full generic response type for Gson through an anonymous TypeToken subclass.
     */
    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<AttentionActivityEntity>>() {
        }.getType();
    }

    /**
     * Element class of the list entries, returned alongside getDataType.
     */
    @Override
    protected Class<AttentionActivityEntity> getDataClass() {
        return AttentionActivityEntity.class;
    }
}
