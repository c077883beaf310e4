/*
 * Shows the paged list of read messages, fetched by getMessagesByStatus with its first argument
 * fixed at 1. readedPage is reset or advanced on each load and stepped back when a load-more
 * fails. Tapping a message opens the private message screen for it. A long press opens an action
 * sheet whose delete item leads to a confirm dialog; confirming sends a request for that message
 * id and refreshes the list on success.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.MessageListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.message.PrivateMessageActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyReadedMsgAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 消息列表 - 2我的信息-已读消息
 */
public class MyReadedMsgFragment extends BaseListFragment<MessageListEntity>
    implements ActionSheet.OnActionSheetListener, LoadMoreRecyclerAdapter.OnItemLongClickListener {

  public static final String CACHE_KEY_READED = "cache_my_message_readed";

  /**
   * The current page, starting at 1.
   */
  int readedPage = 1;

  @Override
  protected void updatePageIndex(int why) {
    super.updatePageIndex(why);
    // A why of 0 requests page 1; any other value requests the next page.
    if (why == 0) {
      readedPage = 1;
    } else {
      readedPage += 1;
    }
    ApiRequests2.getMessagesByStatus(1, readedPage).setListener(mHttpCallback).execute();
  }

  @Override
  protected void onLoadError() {
    // A failed load-more past page 1 is stepped back so the same page is retried.
    if (!mIsRefreshing && readedPage > 1) {
      readedPage -= 1;
    }
    super.onLoadError();
  }

  @Override
  public void initData() {
    mCacheKey = CACHE_KEY_READED;
    super.initData();
    // Registers this fragment for long presses, which onLongClick turns into the delete sheet.
    mAdapter.setOnItemLongClickListener(this);
  }

  @Override
  public void onItemClick(int position, long itemId) {
    super.onItemClick(position, itemId);
    MessageListEntity item = mAdapter.getItem(position);
    Intent intent = new Intent();
    // Passes the message under "msg", plus INTENT_KEY_MSG_RESOURCE_LIST under
    // INTENT_KEY_MSG_RESOURCE.
    intent.putExtra("msg", item);
    intent.putExtra(PrivateMessageActivity.INTENT_KEY_MSG_RESOURCE, PrivateMessageActivity.INTENT_KEY_MSG_RESOURCE_LIST);
    ActivityRouter.getInstance().startActivity(".ui.activity.message.PrivateMessage", intent);
  }

  @Override
  public void onLongClick(int position, long itemId) {
    MessageListEntity item = mAdapter.getItem(position);
    // The sheet has one item, so index 0 is that item, and choosing it starts deleteMessage for
    // the id of the pressed row's message.
    new ActionSheet().addItem(R.string.me_059).setOnActionListener(new ActionSheet.OnActionSheetListener() {
      @Override
      public void onItemClick(ActionSheet owner, int index, @NonNull Object tag) {
        if (index == 0) {
          deleteMessage(item.getId());
        }
      }
    }).setCancelEnabled(true).showInActivity();
  }

  /**
   * Required by OnActionSheetListener; the sheet in onLongClick uses its own listener, so nothing
   * is handled here.
   */
  @Override
  public void onItemClick(ActionSheet owner, int index, @NonNull Object tag) {

  }

  @Override
  protected Type getDataType() {
    return new TypeToken<BaseResponseListEntity<MessageListEntity>>() {
    }.getType();
  }

  @Override
  protected Class<MessageListEntity> getDataClass() {
    return MessageListEntity.class;
  }

  @Override
  protected LoadMoreRecyclerAdapter<MessageListEntity> createAdapter() {
    return new MyReadedMsgAdapter(this);
  }

  private void deleteMessage(final String messageId) {
    // The request runs only inside this dialog's click listener, after the user answers the
    // confirm dialog.
    DialogUtils
        .buildAlertDialog(context, context.getString(R.string.warning), getString(R.string.common_delete),
            getString(R.string.common_cancel), getString(R.string.me_058),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                ApiRequests2.getPersonMessageDetail(messageId).setListener(new HttpCallback() {
                  @Override
                  public void onSuccess(HttpRequest request, Object result) {
                    // The success result is cast to JSONObject, its message field is shown as a
                    // toast, and the list is then reloaded.
                    JSONObject object = (JSONObject) result;
                    ToastUtils.showToast(object.optString("message"));
                    refresh();
                  }

                  @Override
                  public void onFailure(HttpRequest request, MSHttpException error, @NonNull Object data) {
                    // A failure gets only the base callback's handling.
                    super.onFailure(request, error, data);
                  }
                }).execute();
              }
            }).show();
  }
}
