/*
 * Shows the paged list of read messages; a tap opens a message and a long press offers to delete
 * it. requestData and onRequestError keep the page counter in step with each load. Deleting takes
 * three steps: a one-item action sheet, a confirmation dialog, then the delete request, whose
 * success shows the server's message and reloads the list.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.MessageListEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.ui.activity.message.PrivateMessageActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyReadedMsgAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.Toast;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 我的消息 已读消息列表
 *
 */
public class MyMessageFragment extends BaseRecyclerViewFragment<MessageListEntity>
        implements ActionSheet.OnActionSheetListener,
        LoadMoreRecyclerAdapter.OnItemLongClickListener {

    public static final String CACHE_MY_MESSAGE_READED = "cache_my_message_readed";

    /***已读列表页数 **/
    int readedPage = 1;

    @Override
    protected LoadMoreRecyclerAdapter<MessageListEntity> getRecyclerAdapter() {
        return new MyReadedMsgAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<MessageListEntity>>() {
        }.getType();
    }

    @Override
    protected Class<MessageListEntity> getCacheClass() {
        return MessageListEntity.class;
    }

    @Override
    public void initData() {
        CACHE_NAME = CACHE_MY_MESSAGE_READED;
        super.initData();
        // The long-click listener is attached after super.initData(), once the base setup has run.
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void requestData(int mode) {
        super.requestData(mode);
        if (mode == 0) {
            readedPage = 1;
        } else {
            readedPage++;
        }
        // The first argument is always 1, and only the page changes between calls; mode 0 restarts
        // at page 1 and other modes move to the next page.
        BusinessRequest request = BusinessRequestFactory.getMyMessageList(1, readedPage);
        request.setCallback(mCallback);
        request.execute();
    }

    @Override
    protected void onRequestError() {
        // A failed load-more beyond page 1 steps back, so a failure on page 2 leaves 1 and the
        // retry requests 2 again; failures during a refresh leave the counter alone.
        if (!isRefreshing && readedPage > 1) {
            readedPage--;
        }
        super.onRequestError();
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        MessageListEntity msg = mAdapter.getItem(position);
        Intent intent = new Intent();
        // The message goes under "msg", with PrivateMessageActivity.INTENT_KEY_MSG_RESOURCE_LIST
        // stored under the resource key.
        intent.putExtra("msg", msg);
        intent.putExtra(PrivateMessageActivity.INTENT_KEY_MSG_RESOURCE,
                PrivateMessageActivity.INTENT_KEY_MSG_RESOURCE_LIST);
        ActivityRouter.getInstance().startActivity(".ui.activity.message.PrivateMessage",
                intent);
    }

    /**
     * Needed by ActionSheet.OnActionSheetListener; the sheet built in onLongClick sets its own
     * listener, so its choices are handled there.
     */
    @Override
    public void onItemClick(ActionSheet actionSheet, int which, @Nullable Object data) {

    }

    @Override
    public void onLongClick(int position, long id) {
        // The item is captured as final, so the sheet's listener deletes the row that was pressed.
        final MessageListEntity item = mAdapter.getItem(position);
        new ActionSheet()
                .addItem(R.string.me_059)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int which, @Nullable Object data) {
                        // The sheet has a single entry, so which 0 is that entry.
                        if (which == 0) {
                            doDeleteMsg(item.getId());
                        }
                    }
                })
                .setCancelEnabled(true)
                .showInActivity();
    }

    private void doDeleteMsg(final String id) {
        // The delete request is built and sent only inside this click listener, after the user
        // answers the alert shown below.
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                BusinessRequest request = BusinessRequestFactory.deleteMessage(id);
                request.setCallback(new HttpCallbackEmptyImplements() {
                    @Override
                    public void onSuccess(MSHttpRequest request, Object data) {
                        // The cast requires the success data to be a JSONObject; its "message"
                        // text is shown before onRefreshing reloads the list.
                        JSONObject object = (JSONObject) data;
                        Toast.normalShow(object.optString("message"));
                        onRefreshing();
                    }

                    @Override
                    public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable
                            Object data) {
                        super.onFailure(request, e, data);
                    }
                });
                request.execute();
            }
        };
        DialogUtils.buildAlertDialog(getActivity(), getString(R.string.warning),
                getString(R.string.common_delete), getString(R.string.common_cancel),
                getString(R.string.me_058), clickListener).show();
    }

}
