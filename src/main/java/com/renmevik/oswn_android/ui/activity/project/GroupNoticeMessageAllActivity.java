/*
 * Pages through notices from every group the user belongs to, with getPersonNotices and a 1-based
 * page counter that requestData advances and onLoadingFailure rolls back. The activity is
 * registered on the default EventBus from onCreate to onDestroy, so a refresh event reloads from
 * the first page. Tapping a notice opens the shared details screen; the item's project id is
 * passed as its group id.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeMessageBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.GroupNoticeMessageAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists notices across all of the user's groups, paged from the server and reloaded on event
 * CODE_GROUP_NOTICE_LIST_REFRESH.
 */
public class GroupNoticeMessageAllActivity extends BaseRecyclerViewActivity<GroupNoticeMessageBean> {

    /**
     * A 1-based server page: 1 after a refresh, one higher for each load-more.
     */
    private int pageIndex;

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNoticeList(RequestCodes.PlainEvent event) {
        // Event CODE_GROUP_NOTICE_LIST_REFRESH reloads the list from the first page.
        if (event.what == RequestCodes.CODE_GROUP_NOTICE_LIST_REFRESH) {
            onRefreshing();
        }
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_024;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupNoticeMessageBean> getRecyclerAdapter() {
        return new GroupNoticeMessageAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<GroupNoticeMessageBean>>() {
        }.getType();
    }

    @Override
    @OnClick({R.id.iv_left_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate means the subscriber is already listening when the
        // base class starts its first load.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        // For example, after pages 1, 2 and 3 have loaded, a refresh calls requestData(0) and the
        // next request asks for page 1 again.
        if (page == 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // The request takes no group id, so the server decides which groups' notices make up each
        // page.
        ProjectMarketApi.getPersonNotices(pageIndex).setListener(mCallback).execute();
    }

    @Override
    protected void onLoadingFailure(String code) {
        // If load-more for page 3 fails, pageIndex goes back to 2, so the next attempt asks for
        // page 3 again; a failed refresh leaves it at 1.
        if (!mIsRefresh && pageIndex > 1) {
            pageIndex--;
        }
        super.onLoadingFailure(code);
    }

    @Override
    protected void onItemClick(GroupNoticeMessageBean item, int position) {
        super.onItemClick(item, position);
        String noticeId = item.getId();
        // A notice without an id only shows a toast and opens nothing.
        if (!TextUtils.isEmpty(noticeId)) {
            Intent intent = new Intent();
            // Each item supplies its own project id as the group id, because this list spans
            // several groups.
            intent.putExtra("group_id", item.getProjectId());
            intent.putExtra(GroupNoticeMessageDetailsActivity.KEY_NOTICE_ID, noticeId);
            // true marks an entry from the all-groups list, in contrast to
            // GroupNoticeMessageActivity, which passes false.
            intent.putExtra(GroupNoticeMessageDetailsActivity.KEY_IS_TOP_INFO, true);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeMessageDetails", intent);
        } else {
            ToastUtils.showToast("通知已失效");
        }
    }
}
