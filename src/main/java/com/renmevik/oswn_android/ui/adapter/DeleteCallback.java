/*
 * Handles a successful delete response by removing the entity from the adapter through removeItem
 * and then posting an EventBus event. It posts a ReloadEvent with REFRESH_CODE when the list is
 * now empty, and otherwise a score-update ScoreEvent for MeFragment.
 */
package com.renmevik.oswn_android.ui.adapter;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.ui.fragment.article.MyArticleListFragment;
import com.renmevik.oswn_android.ui.fragment.me.MeFragment;

import org.greenrobot.eventbus.EventBus;

class DeleteCallback extends HttpCallback {

    /**
     * Source of the adapter and the entity to remove.
     */
    final DeleteConfirmListener listener;

    DeleteCallback(DeleteConfirmListener confirmlistener) {
        super();
        listener = confirmlistener;

    }

    @Override
    public void onSuccess(HttpRequest httprequest, Object data) {
        listener.adapter.removeItem(listener.entity);
        if (listener.adapter.items.size() == 0) {
            // 如果全部删除了， 则刷新这个tab
            MyArticleListFragment.ReloadEvent event2 = new MyArticleListFragment.ReloadEvent(MyArticleListFragment.ReloadEvent.REFRESH_CODE);
            EventBus.getDefault().post(event2);

        } else {
            EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
        }
    }
}
