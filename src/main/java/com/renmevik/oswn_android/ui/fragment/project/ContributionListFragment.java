/*
 * Shows a read-only list of contribution entries for a project item, filled from a sticky EventBus
 * event instead of a network request. onCreate registers the fragment so the sticky event can set
 * contributions. initData then turns off pull-to-refresh and hands that list to the adapter
 * through updateEmptyState, which picks between the list views and the empty layout. Tapping a row
 * opens the user center for that entry's user id, and onDestroy unregisters from the bus.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import com.fenmeren.net.NetworkUtils;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.UsersContributionEntity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjContributionAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;

import androidx.annotation.Nullable;

import event.ContributionEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：贡献列表
 */
public class ContributionListFragment extends BaseListFragment<UsersContributionEntity> {
    public String itemId;
    /**
     * Set only by a ContributionEvent whose what is 13, and still null if no such event has been
     * delivered before initData runs.
     */
    private ArrayList<UsersContributionEntity> contributions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check stops a second registration when onCreate runs again. EventBus rejects a subscriber
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        itemId = arguments.getString("intent_key_item_id");
    }

    @Override
    public void initData() {
        super.initData();
        //默认不允许刷新
        mRefreshLayout.setEnabled(false);
        // This relies on the sticky event having already set contributions, because sticky
        // delivery happens during registration in onCreate. If it arrives later, the list is not
        // rebuilt.
        updateEmptyState();

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getContributionEntity(ContributionEvent event) {
        if (event.what == 13) {
            contributions = event.getData();
        }
    }

    /**
     * 有数据时显示列表，否则显示空布局
     */
    private void updateEmptyState() {
        // The event's list is added after any items already in the adapter, so the size check
        // below counts both.
        mAdapter.appendItems(contributions);
        // With at least one item, the empty layout gets type 4 and both the refresh layout and the
        // recycler are made visible.
        if (mAdapter.getItems().size() > 0) {
            mEmptyLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // Empty case: the type is 3 when the network is connected and 4 otherwise, and the
            // list views are left unchanged.
            mEmptyLayout.setErrorType(NetworkUtils.isNetworkConnected() ? 3 : 4);
        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        final UsersContributionEntity user = mAdapter.getItem(position);
        // A null entry opens nothing.
        if (user != null) {
            //跳转个人中心
            AppRouter.openUserCenter(user.getUserId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected Type getDataType() {
        // The anonymous TypeToken subclass keeps the full parameterized type
        // BaseResponseListEntity<UsersContributionEntity> at runtime, which a plain class literal
        // would lose.
        return new TypeToken<BaseResponseListEntity<UsersContributionEntity>>() {
        }.getType();
    }



    @Override
    protected LoadMoreRecyclerAdapter<UsersContributionEntity> createAdapter() {
        return new ProjContributionAdapter(this);
    }


    @Override
    protected boolean shouldUseCache() {
        return false;
    }
}
