/*
 * Shows a paged list of notices fetched with ApiRequests2.getNotifyNotices on top of
 * BaseRecyclerViewActivity, which owns the list, mAdapter, the response callback mCallback and the
 * refresh flag mIsRefresh. requestData picks the page and sends the request, onLoadingFailure
 * undoes a failed load-more, and each successful load posts a MainActivity.MainRefreshEvent.
 * Long-pressing an item opens an ActionSheet with a single Delete entry. deleteMessage then sends
 * the request, and only after success does it remove the item and post the same event.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.view.View;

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
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.NoticeMsgListAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class NoticeMsgListActivity extends BaseRecyclerViewActivity<MessageBodyEntity> implements LoadMoreRecyclerAdapter.OnItemLongClickListener{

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

    /**
     * Action 0 goes back to page 1, and any other action asks for the next one. Example: a refresh
     * loads 1 and a load-more asks for 2; if 2 fails the counter returns to 1, so the next
     * load-more retries 2.
     */
    @Override
    protected void requestData(int action) {
        if (action == 0) {
            pageNum = 1;
        } else {
            pageNum++;
        }

        // The counter has already moved; a failed load-more takes it back in onLoadingFailure.
        ApiRequests2.getNotifyNotices(pageNum).setListener(mCallback).execute();
        super.requestData(action);
    }

    /**
     * A failed refresh leaves pageNum at 1, and the > 1 check keeps a failed load-more from taking
     * it lower.
     */
    @Override
    protected void onLoadingFailure(String code) {
        if (!mIsRefresh && pageNum > 1) {
            pageNum--;
        }
        super.onLoadingFailure(code);
    }

    /**
     * Posts the event with 100 on the default EventBus after every successful page load.
     */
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
                = new NoticeMsgListAdapter(this);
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
        return R.string.message_009;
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
        // A null message only shows a toast. A failed request leaves the item in the list, since
        // removal waits for onSuccess.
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
     * The item is read when the sheet opens and captured for the delete. Index 0 is the only
     * entry, Delete, and the sheet can also be cancelled.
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
