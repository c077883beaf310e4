/*
 * Lists the notices of one group page by page, using the group id and role flags passed in the
 * intent. The layout's custom title bar replaces the base one. Only lease managers see the "new
 * notice" button, which opens a type picker; the chosen type goes to the notice-creation screen.
 * While the activity exists it is registered on the default EventBus, so a refresh event posted
 * elsewhere reloads the list. Tapping a notice opens its details; a notice without an id only
 * shows a toast.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeMessageBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.GroupNoticeMessageAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.group.CreateNoticeDialogFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.Nullable;

import callback.AffirmCallback;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des: 小组通知列表
 */
public class GroupNoticeMessageActivity extends BaseRecyclerViewActivity<GroupNoticeMessageBean>
        implements AffirmCallback<Integer> {

    /**
     * Intent extra keys; KEY_GROUP_ID is also reused when launching the details screen.
     */
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_IS_MANAGER = "is_manager";
    public static final String KEY_IS_LEASE_MANAGER = "is_lease_manager";

    private String groupId;
    private boolean isManager;
    private boolean isLeaseManager;
    /**
     * Kept so openCreateNotice can dismiss the picker once the creation screen has been started.
     */
    private CreateNoticeDialogFragment selectDialog;

    @BindView(R.id.ll_multiply_notice)
    LinearLayout mLlTitleBar;
    @BindView(R.id.tv_right_title_notice)
    TextView mNewNotice;

    /**
     * 1-based page sent to the server; requestData(0) resets it to 1, each later call advances it
     * by one and a failed load-more takes it back.
     */
    private int pageIndex;

    @Override
    protected int getContentView() {
        return R.layout.activity_group_notice_title_list;
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }

    private void showSelectDialog() {
        selectDialog = CreateNoticeDialogFragment.newInstance();
        selectDialog.setCallback(this);
        selectDialog.show(getSupportFragmentManager(), "select");
    }

    private void setupTitleBar() {
        // The base title bar is hidden in favour of the layout's own bar, which is padded by the
        // status-bar height so its content starts below the status bar.
        hideTitleBar();

        int topPadding = StatusBarUtils.getStatusBarHeight(this);
        mLlTitleBar.setPadding(0, topPadding, 0, 0);
        // INVISIBLE rather than GONE keeps the button's space, so the bar's layout is the same for
        // every role.
        mNewNotice.setVisibility(isLeaseManager ? View.VISIBLE : View.INVISIBLE);
    }

    private void openCreateNotice(int index) {
        Intent intent = new Intent();
        intent.putExtra("notice_type", index);
        intent.putExtra("group_id", groupId);
        // The creation screen receives the picked type as "notice_type" together with the group
        // id.
        ActivityRouter.getInstance().startActivity(".ui.activity.project.CreateGroupNotice", intent);

        if (selectDialog != null) {
            selectDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNoticeList(RequestCodes.PlainEvent event) {
        // Event CODE_GROUP_NOTICE_LIST_REFRESH triggers a full reload of the list; any other event code is ignored.
        if (event.what == RequestCodes.CODE_GROUP_NOTICE_LIST_REFRESH) {
            onRefreshing();
        }
    }

    @Override
    protected void initData() {
        // The extras are read before super.initData so they are already set if the base setup uses
        // them, and setupTitleBar runs afterwards because it depends on isLeaseManager.
        isLeaseManager = getIntent().getBooleanExtra(KEY_IS_LEASE_MANAGER, false);
        isManager = getIntent().getBooleanExtra(KEY_IS_MANAGER, false);
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        super.initData();

        setupTitleBar();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onAffirm(Integer value) {
        // Picker values 4, 5 and 6 only show a toast; any other value, for example 2, opens the
        // creation screen with notice_type 2.
        if (value == 4 || value == 5 || value == 6) {
            ToastUtils.showToast("功能暂未开放");
        } else {
            openCreateNotice(value);
        }
    }

    @Override
    @OnClick({R.id.iv_left_icon_notice, R.id.tv_right_title_notice,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon_notice:
                finish();
                break;
            case R.id.tv_right_title_notice:
                showSelectDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupNoticeMessageBean> getRecyclerAdapter() {
        return new GroupNoticeMessageAdapter(GroupNoticeMessageActivity.this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<GroupNoticeMessageBean>>() {
        }.getType();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering ends event delivery, so a refresh event can no longer reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void requestData(int page) {
        // Page 0 means a fresh load: for example, requests go 0→1, then load-more 2, 3, and a
        // refresh goes back to 1.
        if (page == 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // The load is made without the blocking loading indicator, and the base mCallback handles
        // the response.
        ProjectMarketApi.getProjectNotices(groupId, pageIndex).setShowLoading(false).setListener(mCallback).execute();
    }

    @Override
    protected void onLoadingFailure(String code) {
        // Only a failed load-more is undone, and the pageIndex > 1 guard keeps the page from
        // dropping below 1.
        if (!mIsRefresh && pageIndex > 1) {
            pageIndex--;
        }
        super.onLoadingFailure(code);
    }

    @Override
    protected void onItemClick(GroupNoticeMessageBean item, int position) {
        String noticeId = item.getId();
        // A notice without an id cannot be opened, so it only shows a toast.
        if (!TextUtils.isEmpty(noticeId)) {
            Intent intent = new Intent();
            intent.putExtra(KEY_GROUP_ID, groupId);
            intent.putExtra(GroupNoticeMessageDetailsActivity.KEY_NOTICE_ID, noticeId);
            // false marks an entry from a single group's list, in contrast to the all-groups list,
            // which passes true.
            intent.putExtra(GroupNoticeMessageDetailsActivity.KEY_IS_TOP_INFO, false);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeMessageDetails", intent);
        } else {
            ToastUtils.showToast("通知已失效");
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
        // The right title text matches mNewNotice, which setupTitleBar shows only for lease
        // managers.
        return R.string.group_023;
    }
}
