/*
 * Shows a paged list of the users a group notice was sent to. initWidget stores the intent extras
 * before the base class sets up the screen. Those stored values then feed the title, the adapter
 * and every page request. Each requestData call asks getNoticeUsers for the stored group and
 * notice, and the base class's mCallback handles the response.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeUserItemBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.GroupNoticeUserLIstAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import java.lang.reflect.Type;

/**
 * Lists the users a group notice went to (getNoticeUsers), each with their answer; the screen a
 * notice's 已反馈成员 opens for a project that is not a class project (GroupNoticeClassUserListActivity
 * is that one), with the same extras.
 */
public class GroupNoticeUserListActivity extends BaseRecyclerViewActivity<GroupNoticeUserItemBean> {

    private String noticeId;
    /**
     * Defaults to -1 when the caller sends no "notice_type", and is passed to the adapter as is.
     */
    private int noticeType;
    /**
     * Read from "is_manager" and false when absent; it chooses the title and is handed to the
     * adapter.
     */
    private boolean isManager;
    private String groupId;

    @Override
    protected void initWidget() {
        // Read before super.initWidget(), which reads the title, and before initData builds the adapter.
        isManager = getIntent().getBooleanExtra("is_manager", false);
        groupId = getIntent().getStringExtra("group_id");
        noticeId = getIntent().getStringExtra("notice_id");
        noticeType = getIntent().getIntExtra("notice_type", -1);
        super.initWidget();
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        // No Glide RequestManager is supplied for this list.
        return null;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return v -> finish();
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        // A manager sees group_025 and anyone else sees group_026, so the extra must already be
        // read when this runs.
        return isManager ? R.string.group_025 : R.string.group_026;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupNoticeUserItemBean> getRecyclerAdapter() {
        // As GroupNoticeUserFragment sets it up: the status shown follows the notice type, and only
        // a manager may open a submitted form.
        GroupNoticeUserLIstAdapter adapter = new GroupNoticeUserLIstAdapter(this);
        adapter.setGroupInfo(noticeId, isManager, noticeType);
        return adapter;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic argument at run time, so Gson can
        // build a BaseResponseListEntity of GroupNoticeUserItemBean rows.
        return new TypeToken<BaseResponseListEntity<GroupNoticeUserItemBean>>() {
        }.getType();
    }

    @Override
    protected void requestData(int page) {
        // super.requestData runs first. The request then sends mBasePage rather than the page
        // argument.
        super.requestData(page);

        ProjectMarketApi.getNoticeUsers(groupId, noticeId, mBasePage).setListener(mCallback).execute();
    }
}
