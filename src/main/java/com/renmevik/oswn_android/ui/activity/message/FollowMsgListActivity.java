/*
 * Shows a paged list of follow notices on top of BaseRecyclerViewActivity, which owns the list,
 * the response callback mCallback and the flag mIsRefresh. requestData picks the page and sends
 * ApiRequests2.getAttentionNotices. onLoadingFailure undoes a failed load-more, and
 * onLoadingSuccess posts a MainActivity.MainRefreshEvent.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.MessageBodyEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.adapter.AttentionMsgListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FollowMsgListActivity extends BaseRecyclerViewActivity<MessageBodyEntity> {

    /**
     * 1-based index of the last page requested. A refresh resets it, each load-more raises it by
     * one and a failed load-more lowers it again.
     */
    int pageNum = 1;

    @OnClick(R.id.iv_left_icon)
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Action 0 restarts at page 1, and any other action asks for the next one. Example: a refresh
     * sends 1 and two load-mores send 2 and 3; if 3 fails the counter drops to 2, so the next
     * load-more asks for 3 again.
     */
    @Override
    protected void requestData(int action) {
        if (action == 0) {
            pageNum = 1;
        } else {
            pageNum++;
        }

        // The counter moves before the request is sent; a failed load-more takes it back in
        // onLoadingFailure.
        ApiRequests2.getAttentionNotices(pageNum).setListener(mCallback).execute();
        super.requestData(action);
    }

    /**
     * The pageNum > 1 check keeps a failure from pushing the counter below 1.
     */
    @Override
    protected void onLoadingFailure(String code) {
        if (!mIsRefresh && pageNum > 1) {
            pageNum--;
        }
        super.onLoadingFailure(code);
    }

    /**
     * Posts the event with 100 on the default EventBus after each successful load.
     */
    @Override
    protected void onLoadingSuccess() {
        EventBus.getDefault().post(new MainActivity.MainRefreshEvent(100));
    }

    @Override
    protected LoadMoreRecyclerAdapter<MessageBodyEntity> getRecyclerAdapter() {
        return new AttentionMsgListAdapter(this);
    }

    /**
     * The anonymous TypeToken keeps the full generic type at runtime so the base can parse each
     * response.
     */
    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<MessageBodyEntity>>() {
        }.getType();
    }

    @Override
    protected int getTitleRes() {
        return R.string.msg_003;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }
}
