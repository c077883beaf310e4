/*
 * Shows one paged list of either like or comment notices, chosen by the msgType intent extra, on
 * top of BaseRecyclerViewActivity. initData reads msgType and sets the title. requestData then
 * uses msgType to pick the API call and page counter, and onLoadingFailure uses it to pick the
 * counter to roll back. Long-pressing an item opens an ActionSheet whose single Delete entry sends
 * a request; on success it removes the item and posts a MainActivity.MainRefreshEvent, as each
 * successful page load does too.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.MessageBodyEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.adapter.LikeAndCommentMsgListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class LikeAndCommentMsgListActivity extends BaseRecyclerViewActivity<MessageBodyEntity>
        implements LoadMoreRecyclerAdapter.OnItemLongClickListener{

    /**
     * Separate page counters for the two message types; a screen only moves the one that matches
     * msgType.
     */
    int commentPage = 1;
    int likePage = 1;
    private String msgType;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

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
        // The caller must set msgType, because a missing extra makes equals throw a
        // NullPointerException. "like" gets the msg_001 title, and any other value, including
        // "comment", gets msg_004.
        msgType = getIntent().getStringExtra("msgType");
        if (msgType.equals("like")) {
            mTvTitle.setText(R.string.msg_001);
        } else {
            mTvTitle.setText(R.string.msg_004);
        }

        super.initData();
    }

    /**
     * Action 0 resets the matching counter to 1, and any other action advances it before the
     * request is sent. A msgType that is neither "comment" nor "like" sends nothing, yet
     * super.requestData still runs.
     */
    @Override
    protected void requestData(int action) {
        switch (msgType) {
            case "comment":
                if (action == 0) {
                    commentPage = 1;
                } else {
                    commentPage++;
                }

                ApiRequests2.getCommentNotices(commentPage).setListener(mCallback).execute();
                break;
            case "like":
                if (action == 0) {
                    likePage = 1;
                } else {
                    likePage++;
                }

                ApiRequests2.getLikeNotices(likePage).setListener(mCallback).execute();
                break;
        }

        super.requestData(action);
    }

    /**
     * Only a failed load-more is rolled back, and Math.max keeps the counter at least 1. A failure
     * on page 3 leaves 2, so the next load-more retries 3; a failure on page 1 leaves 1.
     */
    @Override
    protected void onLoadingFailure(String code) {
        if (!mIsRefresh) {
            switch (msgType) {
                case "comment":
                    commentPage = Math.max(1, commentPage - 1);
                    break;
                case "like":
                    likePage = Math.max(1, likePage - 1);
                    break;
            }
        }
        super.onLoadingFailure(code);
    }

    @Override
    protected void onLoadingSuccess() {
        EventBus.getDefault().post(new MainActivity.MainRefreshEvent(100));
    }

    /**
     * Registering this activity as the long-click listener sends presses to onLongClick.
     */
    @Override
    protected LoadMoreRecyclerAdapter<MessageBodyEntity> getRecyclerAdapter() {
        LoadMoreRecyclerAdapter<MessageBodyEntity> adapter
                = new LikeAndCommentMsgListAdapter(this);
        adapter.setOnItemLongClickListener(this);
        return adapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<MessageBodyEntity>>() {
        }.getType();
    }

    @Override
    protected int getTitleRes() {
        return 0;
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
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * 删除消息
     */
    private void deleteMessage(final MessageBodyEntity message) {
        // A null message only shows a toast. Otherwise the item leaves the list only in onSuccess,
        // so a failed request keeps it shown.
        if (message != null) {
            ApiRequests2.getNotice(message.getId()).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object obj) {
                    mAdapter.removeItem(message);
                    //通知Main页面
                    EventBus.getDefault().post(new MainActivity.MainRefreshEvent(100));
                }
            }).execute();
        } else {
            ToastUtils.showToastRes(R.string.tip_message_011);
        }
    }

    /**
     * The item is captured when the sheet opens, so the delete targets it even if positions shift
     * later. Index 0 is the only entry added, Delete, and cancelling is also allowed.
     */
    @Override
    public void onLongClick(int position, long id) {
        final MessageBodyEntity item = mAdapter.getItem(position);

        ActionSheet sheet = new ActionSheet()
                .addItem(R.string.common_delete)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet sheet, int which, @Nullable Object extra) {
                        if (which == 0) {
                            deleteMessage(item);
                        }
                    }
                })
                .setCancelEnabled(true);

        sheet.showInActivity();
    }
}
