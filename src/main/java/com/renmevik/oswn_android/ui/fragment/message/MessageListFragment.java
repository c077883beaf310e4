/*
 * Shows the message list and keeps it current by polling the server while the fragment is started
 * or visible, with a boolean flag ensuring only one list request is in flight at a time. Each
 * fetch, whether from the timer or from the base class's paging, goes through pollMessages and
 * ends in requestCallback, which parses the JSON with Gson and hands it to the base class for
 * rendering. Tapping a row either opens the system-message screen or, after a real-name check, a
 * private chat, and long-pressing a non-system row offers deletion. EventBus events trigger
 * reloads, and each finished refresh posts a main-screen refresh event.
 */
package com.renmevik.oswn_android.ui.fragment.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.NewMessageListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.me.MailBindPhoneActivity;
import com.renmevik.oswn_android.ui.activity.message.PrivateMessageActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyMessageListDataAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.Timer;
import java.util.TimerTask;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MessageListFragment extends BaseListFragment<NewMessageListEntity> {

    /**
     * Recreated by startPolling on every start, because a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    private Timer pollTimer;
    /**
     * True from the request's onStart until success, cancel, finish or failure; while it is true
     * pollMessages drops the call, so a timer tick during a slow request does not start a second
     * one.
     */
    private boolean requesting;

    @Override
    protected LoadMoreRecyclerAdapter<NewMessageListEntity> createAdapter() {
        return new MyMessageListDataAdapter(this);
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
    public void initData() {
        super.initData();

        // Long presses go to MessageLongClickListener, which offers deletion only for non-system
        // rows.
        this.mAdapter.setOnItemLongClickListener(new MessageLongClickListener());
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);

        final NewMessageListEntity message = mAdapter.getItem(position);

        if (message != null) {
            // Type 0 rows are the system entry: they mark global messages read and open the
            // system-message screen without any real-name check.
            if (message.getMsgType() == 0) {
                ApiRequests2.markGlobalMessagesRead()
                        .setListener(new HttpCallback() {

                            @Override
                            public void onSuccess(HttpRequest request, Object requestResultData) {
                                // Posted only after the server accepts the read mark, so the main
                                // screen refreshes against the updated state.
                                EventBus.getDefault().post(new MainActivity.MainRefreshEvent(100));
                            }

                        })
                        .execute();

                ActivityRouter.getInstance().startActivity(".ui.activity.message.SystemMsg");

            } else {
                // 判断实名认证
                ApiRequests2.checkRealnameAuth()
                        .setShowErrorToast(false)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object requestResultData) {
                                // The datas object carries a boolean result; when it is true the
                                // chat opens, and otherwise the user is prompted to bind a phone.
                                JSONObject json = (JSONObject) requestResultData;
                                JSONObject datas = json.optJSONObject("datas");
                                boolean result = datas.optBoolean("result");
                                if (result) {
                                    String groupId = null;
                                    // The group id is everything from the marker to the end of the
                                    // content, marker included: for content "x?groupBuyId=42" the
                                    // extra becomes "?groupBuyId=42". It stays null when the
                                    // marker is absent.
                                    if (message.getMsgContent().contains("?groupBuyId=")) {
                                        String url = message.getMsgContent().substring(message.getMsgContent().indexOf("?groupBuyId="));
                                        groupId = url;
                                    }

                                    Intent intent = new Intent();
                                    intent.putExtra("receiverId", message.getReceiveUserId());
                                    intent.putExtra("name", message.getNickname());
                                    intent.putExtra("groupId", groupId);
                                    intent.putExtra(PrivateMessageActivity.INTENT_KEY_MSG_RESOURCE, PrivateMessageActivity.INTENT_KEY_MSG_RESOURCE_LIST);
                                    ActivityRouter.getInstance().startActivity(".ui.activity.message.PrivateMessage", intent);
                                } else {
                                    // The dialog's click listener sends the user to the
                                    // phone-binding screen through AppRouter.openBindPhone.
                                    DialogUtils.buildAlertDialog(getActivity(),
                                            getString(R.string.user_010),
                                            getString(R.string.user_011),
                                            getString(R.string.common_cancel),
                                            getString(R.string.user_014),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                    AppRouter.openBindPhone();
                                                }
                                            })
                                            .show();
                                }
                            }
                        })
                        .execute();
            }

            // Cleared locally right away, without waiting for either request, so the row's unread
            // count drops as soon as it is tapped.
            message.setUnReadNum(0);
            mAdapter.notifyItemChanged(position);
        } else {
            ToastUtils.showToast("获取消息内容失败");

        }
    }

    /**
     * 登录信息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLoginRefresh(MailBindPhoneActivity.AccountChangeEvent event) {
        // Only what == 1 triggers a reload; other account-change codes are ignored.
        if (event.what == 1) {
            onRefreshing();
        }
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        // Registered before super.onCreate and guarded so a repeated onCreate does not register
        // twice; the matching unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        // 取消轮询
        stopPolling();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * 删除消息
     *
     * @param message 聊天对象
     */
    private void deleteMessage(final NewMessageListEntity message) {
        if (message != null) {
            // On success the row is removed from the adapter and the main screen is told to
            // refresh; on failure the list is left unchanged.
            HttpRequest request = ApiRequests2.getMessagesAll(message.getReceiveUserId());
            request.setListener(new HttpCallback() {

                @Override
                public void onSuccess(HttpRequest request, Object requestResultData) {
                    mAdapter.removeItem(message);
                    // 通知首页刷新数据
                    EventBus.getDefault().post(new MainActivity.MainRefreshEvent(100));
                }

            });
            request.execute();
        } else {
            ToastUtils.showToastRes(R.string.tip_message_011);
        }
    }

    @Override
    protected void updatePageIndex(int page) {
        // The page number only reaches the base class, because getMessagesV2 takes no page
        // argument, so every page load refetches the same list.
        super.updatePageIndex(page);

        // 获取消息列表
        pollMessages();
    }

    /**
     * 获取消息列表
     */
    private void pollMessages() {
        if (!requesting) {
            // mIsRefreshing is raised on every call, including timer ticks, and not only on a user
            // refresh.
            this.mIsRefreshing = true;
            HttpRequest request = ApiRequests2.getMessagesV2();
            request.setListener(this.requestCallback).execute();
        }
    }

    /**
     * 开始轮询
     */
    private void startPolling() {
        // Any previous timer is cancelled first, so calling start from both onStart and
        // setUserVisibleHint never leaves two timers running.
        if (pollTimer != null) {
            // 停止定时器
            pollTimer.cancel();
            pollTimer = null;
        }

        pollTimer = new Timer();
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                // A TimerTask runs on the timer's background thread, so the request is posted to
                // the UI thread, and it is skipped when the fragment has no activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pollMessages();
                        }
                    });
                }
            }
        };

        // The first poll runs 5 seconds after start. Each later poll runs 30 seconds after the
        // previous run actually began, because Timer.schedule uses fixed-delay timing.
        pollTimer.schedule(timerTask, 5000L, 30000L);
    }

    /**
     * 停止轮询服务
     */
    private void stopPolling() {
        // The cancelled timer is never rescheduled, because startPolling always replaces it with a
        // new one.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    @Override
    public void setUserVisibleHint(boolean setUserVisibleHint) {
        // Visibility changes drive the same start and stop methods as onStart and onStop.
        if (setUserVisibleHint) {
            // 开始轮询
            startPolling();
        } else {
            // 停止轮询
            stopPolling();
        }
    }

    @Override
    public void onDestroyView() {
        // 关闭定时器
        stopPolling();
        super.onDestroyView();
    }

    @Override
    public void onStart() {

        // 开始轮询
        startPolling();
        super.onStart();
    }

    @Override
    protected Type getDataType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
        // NewMessageListEntity items instead of plain maps.
        return new TypeToken<BaseResponseListEntity<NewMessageListEntity>>() {}.getType();
    }

    /**
     * Used for every list fetch here instead of the base class's mHttpCallback; it owns the
     * requesting flag.
     */
    private HttpCallback requestCallback = new HttpCallback() {

        @Override
        public void onStart(com.fenmeren.net.HttpRequest httpRequest) {
            super.onStart(httpRequest);
            requesting = true;
        }

        @Override
        public void onSuccess(HttpRequest request, Object requestResultData) {
            super.onSuccess(request, requestResultData);

            try {
                String json = requestResultData.toString();
                // Encrypted responses are converted back to plain JSON before Gson parses them.
                if (isResponseEncrypted()) {
                    json = transformResponse(json);
                }

                Type type = getDataType();
                BaseResponseListEntity responseListEntity = GsonHelper.getGson().fromJson(json, type);
                // A list is rendered only when the code equals the success constant and datas is
                // present. Anything else sets the adapter state to 1 and the empty layout to error
                // type 3 when caching is on, otherwise 4.
                if (responseListEntity != null && responseListEntity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS) && responseListEntity.getDatas() != null) {
                    renderListData(responseListEntity);

                    // The code string is parsed as an integer here; a non-numeric code throws and
                    // ends in onLoadError through the catch below.
                    onResultCode(Integer.valueOf(responseListEntity.getCode()));
                } else {
                    mAdapter.setState(1, true);
                    mEmptyLayout.setErrorType(shouldUseCache() ? 3 : 4);
                }

                // A successful response with a null or empty list also removes the cached JSON
                // stored under mCacheKey.
                if (responseListEntity != null && responseListEntity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS) &&
                        (responseListEntity.getDatas() == null ||
                                responseListEntity.getDatas().size() == 0)) {
                    SessionCache.deleteJsonCache(getActivity(), mCacheKey);
                }

            } catch (Exception e) {
                // Any parse or render failure, including a null result whose toString throws, is
                // reported as a load error instead of escaping the callback.
                e.printStackTrace();
                onLoadError();
            }

            // 释放
            onRequestFinished();
            // Cleared after onRequestFinished so the next timer tick may poll again.
            requesting = false;
        }

        @Override
        public void onCancel(HttpRequest request) {
            super.onCancel(request);

            // A cancelled request must clear the flag too, or every later poll would be skipped.
            requesting = false;
        }

        @Override
        public void onFinish(HttpRequest httpRequest) {
            super.onFinish(httpRequest);

            // 释放
            onRequestFinished();
            requesting = false;
        }

        @Override
        public void onFailure(HttpRequest httpRequest, MSHttpException e, @NonNull Object object) {
            super.onFailure(httpRequest, e, object);

            // A failure shows the base class's load-error state and unblocks polling.
            onLoadError();
            requesting = false;
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readed(ReadedEvent event) {
        // Any other event code is ignored.
        if (event.what == ReadedEvent.WHAT_REFRESH)
            refresh();
    }

    /**
     * 消息长按监听
     */
    private class MessageLongClickListener implements LoadMoreRecyclerAdapter.OnItemLongClickListener {

        @Override
        public void onLongClick(int position, long id) {
            final NewMessageListEntity message = mAdapter.getItem(position);

            // System rows (type 0) cannot be deleted, so a long press on them does nothing.
            if (message.getMsgType() == 0) {
                return;
            }

            new ActionSheet()
                    .addItem(R.string.common_delete)
                    .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                        @Override
                        public void onItemClick(ActionSheet actionSheet, int whichButton, @NonNull Object tag) {
                            // Index 0 is the only item added, the delete entry; cancel is enabled
                            // separately.
                            if (whichButton == 0) {
                                // 删除聊天
                                deleteMessage(message);
                            }
                        }
                    })
                    .setCancelEnabled(true)
                    .showInActivity();
        }
    }

    /**
     * Delivered to readed on the main thread; only WHAT_REFRESH has an effect.
     */
    public static class ReadedEvent extends Message2 {

        public static final int WHAT_REFRESH = 1;

        public ReadedEvent(int what) {
            super(what);
        }
    }

}
