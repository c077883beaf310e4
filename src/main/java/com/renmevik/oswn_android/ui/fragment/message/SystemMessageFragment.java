/*
 * Shows a paged list of system messages fetched with getGlobalMessages and opens the item each row
 * points to. The fragment keeps its own 1-based page counter: updatePageIndex advances it, and
 * onLoadError rolls it back when a load-more fails.
 */
package com.renmevik.oswn_android.ui.fragment.message;

import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjDetailCommonEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.SystemMsgAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageFragment extends BaseListFragment<ProjDetailCommonEntity> {

    /**
     * A 1-based page sent to the server; page 0 from the base class resets it to 1.
     */
    int pageIndex = 1;

    @Override
    protected LoadMoreRecyclerAdapter<ProjDetailCommonEntity> createAdapter() {
        return new SystemMsgAdapter(this);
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
    public void onItemClick(int position, long id) {
        ProjDetailCommonEntity entity = this.mAdapter.getItem(position);
        // itemType codes "1" to "4" open a group, an article, an event or a user centre by itemId;
        // any other code opens nothing, but the base click still runs.
        switch (entity.getItemType()) {
            case "1":
                AppRouter.openGroup(entity.getItemId());
                break;
            case "2":
                AppRouter.openArticle(entity.getItemId());
                break;
            case "3":
                AppRouter.openEvent(entity.getItemId());
                break;
            case "4":
                AppRouter.openUserCenter(entity.getItemId());
                break;
        }

        super.onItemClick(position, id);
    }

    @Override
    protected void updatePageIndex(int page) {
        super.updatePageIndex(page);

        if (page == 0) {
            this.pageIndex = 1;
        } else {
            this.pageIndex++;
        }

        ApiRequests2.getGlobalMessages(this.pageIndex)
                .setListener(this.mHttpCallback)
                .execute();
    }

    @Override
    protected void onLoadError() {
        // Undoes the increment after a failed load-more. At page 2 a load-more asks for page 3; on
        // failure the counter drops back to 2, so the next attempt asks for 3 again. Refresh
        // failures leave it alone.
        if (!mIsRefreshing && pageIndex > 1) {
            pageIndex--;
        }
        super.onLoadError();
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ProjDetailCommonEntity>>() {}.getType();
    }

}
