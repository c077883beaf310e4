/*
 * Shows the user's conversation list from a single message-list request, which returns no pages.
 * The list reloads on pull or load-more, every 30 seconds while the fragment is started or
 * visible, and when an EventBus event reports a message read or a login event with what 1. Every
 * load goes through getData, which the isRefresh flag gates: the shared callback raises the flag
 * in onStart and clears it in onSuccess, onFailure, onFinish and onCancel, so overlapping triggers
 * send one request. A tap opens either the system-message screen or a private chat, and a long
 * press offers deleting the whole conversation. EventBus registration runs from onCreate to
 * onDestroy.
 */
package com.renmevik.oswn_android.ui.fragment.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.EventBusEvent;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.NewMessageListEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.session.CacheManager;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.message.PrivateMessageActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyMessageListDataAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.Toast;
import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 我的消息列表
 */
public class MyMessageListFragment extends BaseRecyclerViewFragment<NewMessageListEntity> {

    /**
     * Drives the periodic polling. startGetNewMsg replaces it, and stopGetNewMsg cancels it when
     * the fragment stops, loses its view or becomes invisible.
     */
    private Timer timer;
    /**
     * True from the callback's onStart until the request ends. getData checks it, so a timer tick
     * that lands during a pull-to-refresh does not send a second request.
     */
    private boolean isRefresh;

    @Override
    public void initData() {
        super.initData();
        // A long press is handled by ItemLongClickListener, which offers deleting every message
        // with that contact.
        mAdapter.setOnItemLongClickListener(new ItemLongClickListener());
    }

    @Override
    protected LoadMoreRecyclerAdapter<NewMessageListEntity> getRecyclerAdapter() {
        return new MyMessageListDataAdapter(this);
    }

    @Override
    protected Type getType() {
        // Gives Gson the full generic type, so onSuccess can parse the datas list into
        // NewMessageListEntity objects rather than untyped maps.
        return new TypeToken<BaseResponseListEntity<NewMessageListEntity>>() {
        }.getType();
    }

    @Override
    protected void requestData(int loadType) {
        // loadType is not passed on. Refresh and load-more both fetch the same whole list with no
        // page number.
        super.requestData(loadType);
        getData();
    }

    private void getData() {
        if (!isRefresh) {
            // isRefreshing is inherited state. It is raised here before the request is sent.
            isRefreshing = true;
            BusinessRequest request = BusinessRequestFactory.getMsgList();
            request.setCallback(mCallback);
            request.execute();
        }
    }

    /**
     * One callback shared by every list request, whether it comes from requestData or a timer
     * tick.
     */
    private HttpCallbackEmptyImplements mCallback = new HttpCallbackEmptyImplements() {
        @Override
        public void onStart(MSHttpRequest request) {
            super.onStart(request);
            isRefresh = true;
        }

        @Override
        public void onFailure(MSHttpRequest request, MSHttpException exception, @Nullable Object data) {
            super.onFailure(request, exception, data);
            onRequestError();
            isRefresh = false;
        }

        @Override
        public void onSuccess(MSHttpRequest request, Object data) {
            super.onSuccess(request, data);
            try {
                String dataString = data.toString();
                // The base class may rewrite the raw body before parsing when
                // isNeedChangeDataContent says so.
                if (isNeedChangeDataContent()) {
                    dataString = getNewDataContent(dataString);
                }
                BaseResponseListEntity<NewMessageListEntity> responseEntity =
                        GsonHelper.getGson().fromJson(dataString, getType());
                // Success needs the code to equal NET_RESPONSE_SUCCESS and a non-null datas list.
                // Otherwise the adapter footer state is set, and the error layout shows type 3 if
                // the list is empty and an empty view is wanted, else type 4.
                if (responseEntity != null && responseEntity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS) && responseEntity.getDatas() != null) {
                    setListData(responseEntity);
                    onRequestSuccess(Integer.valueOf(responseEntity.getCode()));
                } else {
                    mAdapter.setState(1, true);
                    mErrorLayout.setErrorType(mAdapter.getItems().size() == 0 && isNeedEmptyView() ? 3 : 4);
                }
                // A separate check: a success code with a null or empty datas list also deletes
                // the cache stored under CACHE_NAME.
                if (responseEntity != null && responseEntity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS) &&
                        (responseEntity.getDatas() == null || responseEntity.getDatas().size() == 0)) {
                    CacheManager.deleteCache(getActivity(), CACHE_NAME);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onRequestError();
            }
            onRequestFinish();
            isRefresh = false;
        }

        @Override
        public void onFinish(MSHttpRequest request) {
            super.onFinish(request);
            // onFinish clears the flag as well, so a request that ends without onSuccess or
            // onFailure still lets later polls through.
            isRefresh = false;
        }

        @Override
        public void onCancel(MSHttpRequest request) {
            super.onCancel(request);
            onRequestFinish();
            isRefresh = false;
        }
    };

    @Override
    protected boolean isNeedCache() {
        // Caching is off, so the list always comes from the network.
        return false;
    }


    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        NewMessageListEntity entity = mAdapter.getItem(position);
        if (entity != null) {
            // msgType 0 opens the system-message screen. Any other type opens a private chat, but
            // only when the session has a bound phone; otherwise a dialog offers the phone-binding
            // screen.
            if (entity.getMsgType() == 0) {
                ActivityRouter.getInstance().startActivity(".ui.activity.message.SystemMsg");
            } else {
                if (SessionManager.getInstance().isBindPhone()) {
                    Intent intent = new Intent();
                    intent.putExtra("receiverId", entity.getReceiveUserId());
                    intent.putExtra("name", entity.getNickname());
                    intent.putExtra(PrivateMessageActivity.INTENT_KEY_MSG_RESOURCE,
                            PrivateMessageActivity.INTENT_KEY_MSG_RESOURCE_LIST);
                    ActivityRouter.getInstance().startActivity(".ui.activity.message.PrivateMessage", intent);
                } else {
                    DialogUtils.buildAlertDialog(
                            getActivity(),
                            getString(R.string.user_010),
                            getString(R.string.user_011),
                            getString(R.string.common_cancel),
                            getString(R.string.user_014),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityRouter.getInstance().startActivity(".ui.activity.me.MailBindPhone");
                                }
                            }).show();
                }
            }
            // The unread count is zeroed locally on every path, even when only the binding dialog
            // was shown. Only that row is redrawn.
            entity.setUnReadNum(0);
            mAdapter.notifyItemChanged(position);
        } else {
            // Shown when the adapter has no item at the tapped position.
            Toast.show("\u83b7\u53d6\u6d88\u606f\u5185\u5bb9\u5931\u8d25");
        }
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // Posts a RefreshRedDotEvent after each completed load.
        EventBus.getDefault().post(new MainActivity.RefreshRedDotEvent(100));
    }

    private class ItemLongClickListener implements LoadMoreRecyclerAdapter.OnItemLongClickListener {

        @Override
        public void onLongClick(int position, long itemId) {
            // The item is captured when the press happens, so the delete acts on that entity even
            // if the list reloads meanwhile. It may be null; deleteAllMsg handles that with a
            // toast.
            final NewMessageListEntity item = mAdapter.getItem(position);
            ActionSheet actionSheet = new ActionSheet()
                    .addItem(R.string.common_delete).setOnActionListener(new ActionSheet.OnActionSheetListener() {
                        @Override
                        public void onItemClick(ActionSheet actionSheet, int btnPosition, @Nullable Object dialogTag) {
                            // Only button index 0, the single delete item, does anything.
                            switch (btnPosition) {
                                case 0:
                                    deleteAllMsg(item);
                                    break;
                            }
                        }
                    })
                    .setCancelEnabled(true);
            actionSheet.showInActivity();
        }
    }

    /**
     * 删除与该联系人的全部消息
     */
    private void deleteAllMsg(final NewMessageListEntity item) {
        if (item != null) {
            // Deletes by the contact's receiveUserId. On success the row is removed locally and
            // the red-dot event is posted. On failure nothing is overridden, so
            // HttpCallbackEmptyImplements' defaults apply.
            BusinessRequest request = BusinessRequestFactory.deleteAllMsg(item.getReceiveUserId());
            request.setCallback(new HttpCallbackEmptyImplements() {
                @Override
                public void onSuccess(MSHttpRequest request, Object data) {
                    mAdapter.removeItem(item);
                    EventBus.getDefault().post(new MainActivity.RefreshRedDotEvent(100));
                }
            });
            request.execute();
        } else {
            Toast.show(R.string.tip_message_011);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readed(MsgHandledEvent event) {
        // Runs on the main thread. Only EVENT_READED triggers a refresh; SystemMsgFragment posts
        // it after deleting a system message.
        if (event.what == MsgHandledEvent.EVENT_READED) onRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLoginRefresh(LoginHelper.LoginEvent event) {
        // Only a LoginEvent whose what is 1 reloads the list.
        if (event.what == 1) {
            onRefreshing();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility starts and stops polling on its own, separately from onStart and onStop.
        // Either path can restart the timer.
        if (isVisibleToUser) {
            startGetNewMsg();
        } else {
            stopGetNewMsg();
        }
    }

    private void stopGetNewMsg() {
        // Cancels but keeps the reference. startGetNewMsg replaces it on the next start.
        if (timer != null) timer.cancel();
    }

    private void startGetNewMsg() {
        // The old timer is cancelled first, so two timers never poll at the same time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own background thread, so getData is posted to
                // the UI thread. The tick is skipped while the fragment has no activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    });
                }
            }
        };
        // The first poll comes 5 s after scheduling, then one every 30 s. For example, starting at
        // t=0 polls at 5 s, 35 s, 65 s and so on.
        timer.schedule(timerTask, 5000, 30000);
    }

    @Override
    public void onDestroyView() {
        // Polling stops before the view is torn down, so later ticks do not reload a list that has
        // no view.
        stopGetNewMsg();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        stopGetNewMsg();
        super.onStop();
    }

    @Override
    public void onStart() {
        startGetNewMsg();
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The guard skips a second register call, which EventBus rejects with an exception for an
        // already-registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 消息已读
     */
    public static class MsgHandledEvent extends EventBusEvent {
        /**
         * Carried in what; readed reacts only to this value.
         */
        public static final int EVENT_READED = 1;

        public MsgHandledEvent(int what) {
            super(what);
        }
    }
}
