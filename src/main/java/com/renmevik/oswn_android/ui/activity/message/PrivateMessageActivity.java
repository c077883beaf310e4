/*
 * Runs a one-to-one chat screen that loads the conversation with one receiver, polls for newer
 * messages and pages in older history on pull-to-refresh. It also sends, deletes, copies and
 * reports messages. loadMessageDetail fills the adapter and sets two cursors: refreshCursor on the
 * top row and loadMoreCursor on the bottom row. onRefreshing moves refreshCursor upward and
 * pollNewMessages moves loadMoreCursor downward. Polling starts only after the first load
 * finishes, fires on a Timer but runs its work on the UI thread, stops on pause and destroy, and
 * is held off while a history request is running. A sent message appears at once as a local row,
 * which SendMessageCallback later gives a server id or marks as failed.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DisplayUtils;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.GetMsgEntity;
import com.renmevik.oswn_android.bean.request.SendMessageEntity;
import com.renmevik.oswn_android.bean.response.MessageContentEntity;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseMsgRecyclerViewActivity;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.ChatMessageAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.message.MessageListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.chatKeybord.ChatKeyboard;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.KeyboardUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Long clicks on adapter rows open a sheet for deleting or copying that message.
 */
public class PrivateMessageActivity extends BaseMsgRecyclerViewActivity<MessageContentEntity>
        implements LoadMoreRecyclerAdapter.OnItemLongClickListener {

    /**
     * Of these keys, this class reads only INTENT_KEY_MSG_RESOURCE; the starters below use the
     * literal keys "name", "receiverId", "defaultMessage" and "groupId".
     */
    public static String INTENT_KEY_MSG_RECEIVER = "intent_key_msg_receiver";
    public static String INTENT_KEY_MSG_RECEIVER_ID = "intent_key_msg_receiver_id";
    public static String INTENT_KEY_MSG_RESOURCE = "intent_key_msg_type";
    public static String INTENT_KEY_MSG_RESOURCE_CHAT = "intent_key_msg_resource_chat";
    public static String INTENT_KEY_MSG_RESOURCE_LIST = "intent_key_msg_resource_list";

    /**
     * This field is static, so the value written by the latest initData is shared by every
     * instance; the three-argument starter puts no groupId extra.
     */
    private static String groupId;

    @BindView(R.id.root)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.nav_multiply_title_bar)
    MultiplyTitleBar mTb;
    @BindView(R.id.recyclerView)
    RecyclerView mRview;

    //顶部用户名称
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Set from chatKeyboard in init(); loadMessageDetail and sendMessage write to it, so init()
     * must run before either.
     */
    EditText inputEdit;
    private ChatKeyboard chatKeyboard;
    private String receiverId;
    private String receiverName;
    private String msgResource;//消息来源
    private List<MessageContentEntity> messageList;
    /**
     * Id, time and receiver of the top row; onRefreshing asks for history older than this and then
     * moves it up. It stays null until a non-empty load.
     */
    private GetMsgEntity refreshCursor;
    /**
     * Id, time and receiver of the bottom row; pollNewMessages asks for messages after this and
     * moves it down.
     */
    private GetMsgEntity loadMoreCursor;
    /**
     * stopPolling cancels this timer but keeps the reference, which is how onResume tells whether
     * polling had been started.
     */
    private Timer pollTimer;
    /**
     * Set to true while a history request runs; pollNewMessages returns early while it is set.
     */
    private boolean refreshFailed;
    /**
     * True between onStart and onFinish of a poll request; onRefreshing reads it to decide whether
     * to stop the timer.
     */
    private boolean pollInFlight;
    /**
     * Text placed in the input box from the "defaultMessage" extra.
     */
    private String defaultMessage;

    /**
     * initData reads these extras back; ActivityRouter resolves the target activity from the route
     * string.
     */
    public static void startPrivateMessage(String name, String id, String defaultMessage) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("receiverId", id);
        intent.putExtra("defaultMessage", defaultMessage);
        ActivityRouter.getInstance().startActivity(".ui.activity.message.PrivateMessage", intent);
    }

    /**
     * Same as the three-argument starter, plus a "groupId" extra that initData stores in the
     * static field.
     */
    public static void startPrivateMessage(String name, String id, String defaultMessage,String groupId) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("receiverId", id);
        intent.putExtra("defaultMessage", defaultMessage);
        intent.putExtra("groupId", groupId);
        ActivityRouter.getInstance().startActivity(".ui.activity.message.PrivateMessage", intent);
    }

    /**
     * Shows the outgoing message locally before the request returns and gives back its row; the
     * send callback later finds that row by this entity.
     */
    private MessageContentEntity sendMessage(final SendMessageEntity sendMessageEntity) {
        // The row has no id until SendMessageCallback sets one; deleteMessage treats an empty id
        // as a row that exists only locally.
        MessageContentEntity contentEntity = new MessageContentEntity();
        contentEntity.setSendUserId(SessionManager.getInstance().getUserId());
        contentEntity.setMsgContent(sendMessageEntity.getContent());
        contentEntity.setDateTime(System.currentTimeMillis());
        // The avatar comes from the cached user info for the logged-in user's own id.
        contentEntity.setAvatar(UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()).getAvatar());
        mAdapter.appendItem(contentEntity);
        scrollToBottom();
        inputEdit.setText("");
        mRefreshLayout.setOnLoading(false);
        return contentEntity;
    }

    private void deleteMessage(final MessageContentEntity message) {
        if (message != null) {
            // A row with an empty id is removed without a request; a row with an id is removed
            // only after the server call succeeds.
            if (!TextUtils.isEmpty(message.getId())) {
                HttpRequest request = ApiRequests2.getMessage(message.getId());
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        mAdapter.removeItem(message);
                        // Notifies EventBus subscribers after a removal on the server.
                        EventBus.getDefault().post(new MessageListFragment.ReadedEvent(1));
                    }
                });
                request.execute();
            } else {
                mAdapter.removeItem(message);
            }
        } else {
            // A null message, for example from an out-of-range long-click position, only shows a
            // toast.
            ToastUtils.showToastRes(R.string.tip_message_011);
        }
    }

    private void loadMessageDetail() {
        // The request shows a loading indicator while it runs.
        OswnRequest request = ApiRequests2.getMessageDetail(receiverId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                Type messageType = new TypeToken<BaseResponseListEntity<MessageContentEntity>>() {
                }.getType();
                BaseResponseListEntity<MessageContentEntity> responseEntity = GsonHelper.getGson().fromJson(result.toString(), messageType);
                messageList = responseEntity.getDatas();
                if (messageList != null) {
                    // The list is reversed in place, so the first element becomes the top row and
                    // the last becomes the bottom row; a response of [C, B, A] is shown as A, B,
                    // C.
                    Collections.reverse(messageList);
                    mAdapter.appendItems(messageList);
                    scrollToBottom();
                    // The input is cleared first so that only defaultMessage, when present, stays
                    // in the box.
                    inputEdit.setText("");
                    //有默认文字时填入输入框
                    if (!TextUtils.isEmpty(defaultMessage)) {
                        inputEdit.setText(defaultMessage);
                    }
                    // Both cursors are set only for a non-empty list; with no messages they stay
                    // null, and polling then falls back to its defaults.
                    if (messageList.size() > 0) {
                        MessageContentEntity messageContentEntity = messageList.get(0);
                        refreshCursor = new GetMsgEntity();
                        refreshCursor.setMsgTime(messageContentEntity.getDateTime());
                        refreshCursor.setId(messageContentEntity.getId());
                        refreshCursor.setReceiveUserId(receiverId);

                        loadMoreCursor = new GetMsgEntity();
                        MessageContentEntity lastMessageContentEntity = messageList.get(messageList.size() - 1);
                        loadMoreCursor.setReceiveUserId(receiverId);
                        loadMoreCursor.setId(lastMessageContentEntity.getId());
                        loadMoreCursor.setMsgTime(lastMessageContentEntity.getDateTime());
                    }
                }
            }

            @Override
            public void onFinish(HttpRequest request) {
                super.onFinish(request);
                // Polling begins here, after onSuccess has had the chance to set loadMoreCursor,
                // so the first poll continues from the loaded bottom row.
                startPolling();
                EventBus.getDefault().post(new MainActivity.MainRefreshEvent(100));
            }
        });
        request.execute();
    }

    private void pollNewMessages() {
        // Defaults used before any message is known: an empty id, the current time and this
        // activity's receiverId.
        String id = "";
        long dateTime = System.currentTimeMillis();
        // This local variable shadows the field, so the field itself is never changed here.
        String receiverId = this.receiverId;
        if (loadMoreCursor != null) {
            id = loadMoreCursor.getId();
            dateTime = loadMoreCursor.getMsgTime();
            receiverId = loadMoreCursor.getReceiveUserId();
        }
        //上拉刷新后未获取到新消息之前，拒绝执行轮询任务
        if (refreshFailed) {
            return;
        }
        HttpRequest request = ApiRequests2.getNewMessages(id, dateTime, receiverId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                Type messageType = new TypeToken<BaseResponseListEntity<MessageContentEntity>>() {
                }.getType();
                BaseResponseListEntity<MessageContentEntity> responseEntity = GsonHelper.getGson().fromJson(result.toString(), messageType);
                if (responseEntity.getDatas() != null) {
                    List<MessageContentEntity> contentList = responseEntity.getDatas();
                    // New messages are appended at the bottom in the order received, whereas
                    // history pages are reversed first.
                    mAdapter.appendItems(contentList);
                    // The list follows new messages only when it is already at the bottom, so a
                    // user reading older rows is not moved.
                    if (mAdapter.isScrolledToBottom(mRview)) {
                        scrollToBottom();
                    }
                    if (contentList.size() > 0) {
                        MessageContentEntity lastMessageContentEntity = contentList.get(contentList.size() - 1);
                        if (loadMoreCursor == null) {
                            loadMoreCursor = new GetMsgEntity();
                        }
                        loadMoreCursor.setMsgTime(lastMessageContentEntity.getDateTime());
                        loadMoreCursor.setId(lastMessageContentEntity.getId());
                        // The cursor's receiver becomes the sender of the last fetched message,
                        // not the activity's receiverId.
                        loadMoreCursor.setReceiveUserId(lastMessageContentEntity.getSendUserId());
                    }
                }
                EventBus.getDefault().post(new MessageListFragment.ReadedEvent(1));
            }

            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
                // Set on start and cleared when the request finishes.
                pollInFlight = true;
            }

            @Override
            public void onFinish(HttpRequest request) {
                super.onFinish(request);
                pollInFlight = false;
            }
        });
        request.execute();
    }

    private void hideKeyboard(IBinder token) {
        // A null window token is ignored.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void observeKeyboardHeight() {
        // Turns the visible display frame into a bottom margin on the root layout, so the content
        // sits above the soft keyboard.
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = ScreenUtils.getScreenHeight(PrivateMessageActivity.this);
                int navBarHeight = ScreenUtils.getNavigationBarHeight(PrivateMessageActivity.this);
                // For example, a screen height of 2000, a visible bottom of 1100 and a navigation
                // bar of 100 give a margin of 800; with the keyboard closed and a bottom of 1900
                // the margin is 0.
                int keyboardHeight = screenHeight - r.bottom - navBarHeight;
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) mCoordinatorLayout.getLayoutParams();
                // Layout is requested only when the margin changes, because a layout on every
                // callback would trigger the listener again.
                if (layoutParams.bottomMargin != keyboardHeight) {
                    layoutParams.setMargins(0, 0, 0, keyboardHeight);
                    mCoordinatorLayout.requestLayout();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so the touch
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideInput(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideInput(View view, MotionEvent ev) {
        // Returns false when nothing has focus or when the focused view is not an EditText or
        // Button, so in those cases the keyboard is left alone.
        boolean isOutside = false;
        if (view != null && (view instanceof EditText || view instanceof Button)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            // The right edge is the view's left plus the whole screen width, so in practice the
            // left edge and the vertical range decide the result.
            int right = left + DisplayUtils.getScreenWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                isOutside = false;
            } else {
                isOutside = true;
            }
        }
        return isOutside;
    }

    @OnClick({R.id.iv_left_icon, R.id.iv_icon})
    void click(View view) {
        int id = view.getId();
        switch (id) {
            // The back icon closes the screen, and iv_icon opens a one-item sheet whose item 0 is
            // the report action.
            case R.id.iv_left_icon:
                finish();
                break;

            case R.id.iv_icon:
                new ActionSheet().addItem("举报").setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet sheet, int which, @NonNull Object tag) {
                        if (which == 0) {
                            reportMessage();
                        }
                    }
                }).setCancelEnabled(true).showInActivity();
                break;
            default:
                break;
        }
    }

    private void reportMessage() {
        // Reporting needs a login first, then a real-name check on the server.
        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginDialog();
        } else {
            ApiRequests2.checkRealnameAuth()
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            JSONObject jsonObject = (JSONObject) result;
                            JSONObject data = jsonObject.optJSONObject("datas");
                            // The boolean is read from "datas" -> "result" in the response.
                            boolean realNameAuth = data.optBoolean("result");
                            if (realNameAuth) {
                                Intent intent = new Intent();
                                // The receiver's id is passed as the reported event id, together
                                // with the type "private_message".
                                intent.putExtra("intent_key_event_id", receiverId);
                                intent.putExtra("type", "private_message");
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.ReportForEvent", intent);
                            } else {
                                // When real-name auth is missing, the user is offered the
                                // bind-phone screen instead.
                                showLogoutDialog();
                            }
                        }
                    }).execute();
        }
    }

    private void showLoginDialog() {
        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024), getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Chosen by the dialog's listener: opens the login flow.
                LoginHelper.navigateToLogin(false);
            }
        }).show();
    }

    private void showLogoutDialog() {
        DialogUtils.buildAlertDialog(this, getString(R.string.user_010), getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.error_tip_055), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Chosen by the dialog's listener: opens phone binding.
                AppRouter.openBindPhone();
            }
        }).show();
    }

    private void startPolling() {
        // Any earlier timer is cancelled first, so at most one timer polls at a time; a new Timer
        // is created each time because a cancelled Timer cannot be scheduled again.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        pollTimer = new Timer();
        TimerTask task = new


                TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the poll is moved to the UI thread,
                // where the adapter and the fields are touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pollNewMessages();
                    }
                });
            }
        };
        // The first poll runs 5 seconds after start, then one runs every 10 seconds.
        pollTimer.schedule(task, 5000, 10000);
    }

    private void stopPolling() {
        // The reference is kept on purpose; onResume relies on it being non-null.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    private void scrollToBottom() {
        // Scrolls to the index of the last item in the adapter.
        mRecyclerView.scrollToPosition(mAdapter.getItems().size() - 1);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseEntity<MessageContentEntity>>() {
        }.getType();
    }

    @Override
    public void onRefreshing() {
        // The timer is stopped only while a poll request is in flight; onFinish below restarts it
        // either way.
        if (pollInFlight) {
            stopPolling();
        }
        // Without a cursor (nothing loaded yet) no request is made.
        if (refreshCursor != null) {
            HttpRequest request = ApiRequests2.getMessageHistory(refreshCursor.getId(), refreshCursor.getMsgTime(), refreshCursor.getReceiveUserId());
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    Type messageType = new TypeToken<BaseResponseListEntity<MessageContentEntity>>() {
                    }.getType();
                    BaseResponseListEntity<MessageContentEntity> responseEntity = GsonHelper.getGson().fromJson(result.toString(), messageType);
                    if (responseEntity.getDatas() != null) {
                        // The page is reversed before being inserted at 0, so it keeps chat order
                        // above the existing rows: [E, D] becomes D, E, followed by A, B, C.
                        Collections.reverse(responseEntity.getDatas());
                        mAdapter.insertItems(0, responseEntity.getDatas());
                        if (responseEntity.getDatas().size() > 0) {
                            MessageContentEntity messageContentEntity = responseEntity.getDatas().get(0);
                            refreshCursor = new GetMsgEntity();
                            refreshCursor.setMsgTime(messageContentEntity.getDateTime());
                            refreshCursor.setId(messageContentEntity.getId());
                            // The new top cursor takes its receiver from the sender of the top
                            // fetched message.
                            refreshCursor.setReceiveUserId(messageContentEntity.getSendUserId());
                        }
                    }
                    EventBus.getDefault().post(new MessageListFragment.ReadedEvent(1));
                }

                @Override
                public void onStart(HttpRequest request) {
                    super.onStart(request);
                    // Holds off polling while the history request runs, so the two requests do not
                    // change the list at the same time.
                    refreshFailed = true;
                }

                @Override
                public void onFinish(HttpRequest request) {
                    super.onFinish(request);
                    mRefreshLayout.setRefreshing(false);
                    // Clears the flag and restarts polling with a fresh timer once the request
                    // ends.
                    refreshFailed = false;
                    startPolling();
                }
            });
            request.execute();
        }
    }

    @Override
    public void onLoadMore() {
    }

    protected void init() {
        chatKeyboard = ChatKeyboard.create(this, mCoordinatorLayout, null);
        chatKeyboard.setSendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs of spaces, whitespace and newlines collapse to one space, so "a \n\n b" is
                // sent as "a b".
                String content = chatKeyboard.getInputText().replaceAll("[ \\s\\n]+", " ");
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToastRes(R.string.message_003);
                } else {
                    SendMessageEntity sendMessageEntity = new SendMessageEntity();
                    sendMessageEntity.setReceiverId(receiverId);
                    sendMessageEntity.setContent(content);
                    // The local row is added before the request runs, so it exists before any
                    // callback can read it.
                    MessageContentEntity sentEntity = sendMessage(sendMessageEntity);
                    HttpRequest request = ApiRequests2.sendMessage(sendMessageEntity);
                    request.setListener(new SendMessageCallback(sentEntity));
                    request.execute();
                }
            }
        });
        inputEdit = chatKeyboard.getInputEdit();
        // Prefills the input box before the first load, which clears it and sets it again.
        inputEdit.setText(defaultMessage);
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected int getRightIconRes() {
        return R.mipmap.gengduo;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_private_message;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected LoadMoreRecyclerAdapter<MessageContentEntity> getRecyclerAdapter() {
        // The adapter receives receiverId, so receiverId must be set before the base class asks
        // for the adapter.
        return new ChatMessageAdapter(receiverId, this);
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        // Reads the extras first, because init(), loadMessageDetail() and the adapter all use
        // receiverId or defaultMessage.
        msgResource = getIntent().getStringExtra(INTENT_KEY_MSG_RESOURCE);
        observeKeyboardHeight();
        receiverId = getIntent().getStringExtra("receiverId");
        receiverName = getIntent().getStringExtra("name");
        defaultMessage = getIntent().getStringExtra("defaultMessage");
        groupId = getIntent().getStringExtra("groupId");

        mTvTitle.setText(receiverName);
        // init() runs before loadMessageDetail() because the load callback writes to inputEdit.
        init();
        loadMessageDetail();
        super.initData();
        // mAdapter is used only after super.initData() has run.
        mAdapter.setOnItemLongClickListener(this);

        KeyboardUtils.registerKeyboardListener(this, new KeyboardUtils.KeyBoardListener() {
            @Override
            public void keyBoardHide(int height) {

            }

            @Override
            public void keyBoardShow(int height) {
                // Keeps the newest message visible when the keyboard opens.
                scrollToBottom();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so that no further polls run after the activity is gone.
        stopPolling();
    }

    @Override
    public void onLongClick(int position, long id) {
        // message may be null; delete then shows a toast and copy puts an empty string on the
        // clipboard.
        final MessageContentEntity message = mAdapter.getItem(position);
        new ActionSheet()
                .addItem(R.string.common_delete)
                .addItem(R.string.common_copy)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet sheet, int which, @NonNull Object tag) {
                        // Index 0 is delete and index 1 is copy, matching the order of the addItem
                        // calls.
                        if (which == 0) {
                            deleteMessage(message);
                        } else if (which == 1) {
                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setText(message == null ? "" : message.getMsgContent());
                            ToastUtils.showToast(getString(R.string.copy_success));
                        }
                    }
                })
                .setCancelEnabled(true)
                .showInActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while the screen is not in the foreground.
        stopPolling();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pollTimer is non-null only after startPolling has run, so a resume before the first load
        // finishes leaves the start to loadMessageDetail.
        if (pollTimer != null) {
            startPolling();
        }
    }

    /**
     * Holds the local row of one send, so its response updates that row even if other rows have
     * been added since.
     */
    private class SendMessageCallback extends HttpCallback {
        private final MessageContentEntity sentEntity;

        SendMessageCallback(MessageContentEntity sentEntity) {
            this.sentEntity = sentEntity;
        }
        @Override
        public void onSuccess(HttpRequest request, Object result) {
            JSONObject jsonObject = (JSONObject) result;
            try {
                jsonObject = jsonObject.getJSONObject("datas");
                // optString returns an empty string when "id" is absent, and an empty id leaves
                // the row treated as local-only by deleteMessage.
                String newId = jsonObject.optString("id");
                // The row is found by equality; if it was deleted meanwhile, indexOf returns -1
                // and nothing is updated.
                int position = mAdapter.getItems().indexOf(sentEntity);
                if (position >= 0) {
                    sentEntity.setId(newId);
                    mAdapter.notifyItemChanged(position);
                }
            } catch (JSONException e) {
                // When "datas" is missing the exception is only logged, and the event below is
                // still posted.
                e.printStackTrace();
            }
            EventBus.getDefault().post(new MessageListFragment.ReadedEvent(1));
        }

        @Override
        public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object errorInfo) {
            int position = mAdapter.getItems().indexOf(sentEntity);
            if (position >= 0) {
                // Marks the local row as failed and redraws it; the row stays in the list.
                sentEntity.setError(true);
                mAdapter.notifyItemChanged(position);
            }
        }
    }
}
