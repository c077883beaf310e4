/*
 * Shows a paged list of comments for one project, or for one group revision when the group flag is
 * set, with a compose bar for new comments and replies. Intent extras set the mode and the initial
 * count in initWidget, requestData pages through the matching API, and the shared mCallback fills
 * the list. Replies start from an action sheet or a ReplyCommentEvent, which fill replyInfo and
 * change the input hint; the publish button then picks one of four send methods from the hint and
 * the group flag. Drafts are kept per reply target across keyboard hides, and count changes are
 * broadcast through EventBus and also received here to update the title.
 */
package com.renmevik.oswn_android.ui.activity.comments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.utils.DisplayUtils;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.AddCommentsEntity;
import com.renmevik.oswn_android.bean.request.GroupAddCommentsBase;
import com.renmevik.oswn_android.bean.request.ReplyCommentInfoEntity;
import com.renmevik.oswn_android.bean.response.CommentEntity;
import com.renmevik.oswn_android.bean.response.ReplyListInfo;
import com.renmevik.oswn_android.db.manager.UserInfoManager;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.CommentAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.event.ReplyCommentEvent;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.renmevik.oswn_android.utils.KeyboardUtils;
import com.renmevik.oswn_android.utils.TDevice;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 全部评论列表
 */

public class AllCommentsListActivity extends BaseRecyclerViewActivity<CommentEntity> {

    /**
     * replyTargetId is the draftMap key for the text being composed: projectId for a top-level
     * comment, or the id of the comment or message being replied to.
     */
    private String projectId, replyTargetId;
    /**
     * One-based page number sent to the list API; requestData resets it to 1 on action 0 and
     * increments it otherwise.
     */
    private int pageIndex = 1;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_empty_comment)
    LinearLayout mLlEmpty;
    @BindView(R.id.bt_public_comments)
    Button mBtPublish;
    /**
     * 点击回复的索引
     */
    private int clickedPosition;

    @BindView(R.id.et_comment_content)
    EditText mEtCommentContent;
    @BindView(R.id.ll_comment_bar)
    LinearLayout mLlBar;
    @BindView(R.id.layout_list_container)
    FrameLayout mFlContent;
    /**
     * 回复参数
     */
    private ReplyCommentInfoEntity replyInfo;
    /**
     * 是否是新评论
     */
    private boolean isNewComment = true;
    /**
     * 是否是组队
     */
    private boolean isGroup;
    /**
     * 修订id（组队）
     */
    private String reviseId;
    /**
     * 评论数量
     */
    private int commentCount;
    /**
     * When false on a non-group page, the title and empty view say comments are closed and
     * requestData loads nothing.
     */
    private boolean isCommentOpen;
    /**
     * Passed to the adapter and adds the delete item to the action sheet for every comment,
     * regardless of author.
     */
    private boolean isFirstManager;

    /**
     * Set to the inverse of the KEY_IS_SHOW_MANAGE extra, so it is true when that extra is absent;
     * it lets the user reply to comments by other authors.
     */
    private boolean canModerate;

    /**
     * Unsent input text per reply target; it is filled on keyboard hide, read on keyboard show and
     * cleared after a successful send.
     */
    private HashMap<String, String> draftMap = new HashMap<>();

    /**
     * Extra keys shared with callers; the flag selects the group endpoints, and the revise id is
     * sent with group requests.
     */
    public static String INTENT_KEY_IS_GROUP = "intent_key_is_group";
    public static String INTENT_KEY_GROUP_REVISE_ID = "group_revise_id";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_all_comments_list;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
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
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected boolean isNeedEmptyView() {
        return false;
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected LoadMoreRecyclerAdapter<CommentEntity> getRecyclerAdapter() {
        // The adapter takes the field values current when it is built, so it sees the intent
        // extras only if it is created after initWidget has run.
        return new CommentAdapter(this, projectId, isFirstManager, canModerate,reviseId,isGroup);
    }

    @Override
    protected Type getType() {
        // Anonymous TypeToken subclass keeps the generic list type so Gson can parse the paged
        // wrapper into CommentEntity items.
        return new TypeToken<BaseResponseListEntity<CommentEntity>>() {
        }.getType();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Every mode flag and the starting comment count come from the launching intent; missing
        // booleans default to false and the count to 0.
        projectId = getIntent().getStringExtra("intent_key_item_id");
        reviseId = getIntent().getStringExtra(INTENT_KEY_GROUP_REVISE_ID);

        isCommentOpen = getIntent().getBooleanExtra("isCommentOpen", false);
        canModerate = !getIntent().getBooleanExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, false);
        isGroup=getIntent().getBooleanExtra(INTENT_KEY_IS_GROUP, false);
        isFirstManager = getIntent().getBooleanExtra("isFirstManager", false);
        commentCount = getIntent().getIntExtra("commentCount", 0);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView can run once per inflated view, so the isRegistered check stops EventBus
        // from registering this subscriber twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void initData() {
        super.initData();
        mEtCommentContent.clearFocus();
        StatusBarUtils.setStatusBarTranslucent(this);
        // The bottom margin equals the navigation bar height, so with a translucent status bar the
        // list and compose bar still sit above the system navigation bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.bottomMargin = ScreenUtils.getNavigationBarHeight(this);
        mFlContent.setLayoutParams(params);
        // Non-group title shows the count when it is above zero, e.g. 12 fills comment_013 with
        // 12; a closed page then overrides it with comment_006 and shows the empty view. The group
        // branch never checks isCommentOpen.
        if(!isGroup){
            if (commentCount > 0) {
                mTvTitle.setText(getString(R.string.comment_013, commentCount));
            } else {
                mTvTitle.setText(R.string.comment_004);
            }
            if (!isCommentOpen) {
                mLlEmpty.setVisibility(View.VISIBLE);
                mTvTitle.setText(R.string.comment_006);
            }
        }else{
            if (commentCount > 0) {
                mTvTitle.setText(getString(R.string.comment_013_5, commentCount));
            } else {
                mTvTitle.setText(R.string.comment_004_5);
            }
        }
        if(!isGroup) {
            mEtCommentContent.setHint(R.string.comment_010);
        }else{
            mEtCommentContent.setHint(R.string.comment_010_1);
        }

        // The keyboard listener drives draft saving: hiding stores the trimmed text for the
        // current target and resets the bar to a fresh comment, and showing restores that target's
        // draft into an empty field.
        KeyboardUtils.registerKeyboardListener(this, new KeyboardUtils.KeyBoardListener() {
            @Override
            public void keyBoardHide(int height) {
                // keyboardShowing is read by dispatchTouchEvent to decide whether a tap outside
                // the bar should only close the keyboard.
                keyboardShowing =false;
                if (TextUtils.isEmpty(replyTargetId)) {
                    replyTargetId = projectId;
                }
                draftMap.put(replyTargetId, mEtCommentContent.getText().toString().trim());
                isNewComment = true;
                // Because isNewComment is set back to true here, a reply session ends when the
                // keyboard closes; for example, text typed as a reply to comment c7 is stored
                // under c7 and the field returns to the default hint.
                resetCommentInput();
            }

            @Override
            public void keyBoardShow(int height) {
                keyboardShowing =true;
                // For a reply, replyTargetId was already set by the event or by onItemClick, so
                // only a fresh comment falls back to projectId.
                if (isNewComment) {
                    replyTargetId = projectId;
                }

                // A draft is restored only into an empty field, so text already present is not
                // overwritten.
                if (TextUtils.isEmpty(mEtCommentContent.getText().toString().trim())) {
                    restoreDraft(replyTargetId);
                }
            }
        });
    }

    /**
     * 恢复评论
     */
    private void restoreDraft(String replyTargetId) {
        // An empty or missing draft clears the field; otherwise the cursor is put at the end of
        // the restored text.
        String draft = draftMap.get(replyTargetId);

        if (!TextUtils.isEmpty(draft)) {
            mEtCommentContent.setText(draft);
            mEtCommentContent.setSelection(draft.length());
        } else {
            mEtCommentContent.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnReplyCommentEvent(ReplyCommentEvent eventTag) {
        // The event carries the parent comment, the reply target and the message id; replyTargetId
        // then keys the draft, and clickedPosition tells the send callback which row's reply list
        // to update.
        String replyTo = eventTag.getParentId();
        String replyToId = eventTag.getReplyUserId();
        String userId = eventTag.getUserId();
        String nickName = eventTag.getUserName();
        replyTargetId = eventTag.getmMsgId();
        clickedPosition=eventTag.getPosition();

        // Marking the reply before startReply stops keyBoardShow from resetting replyTargetId to
        // projectId.
        isNewComment = false;
        startReply(replyTo, replyToId, userId, nickName);
    }

    /**
     * 更改评论数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentNum(ProjDetailContentFragment.CommentCountEvent event) {
        // Codes 1 and 3 add to commentCount and codes 2 and 4 subtract, and the result goes
        // straight into the title; for example 10 with a delete of count 4 gives 6.
        switch (event.what) {
            case 1:
            case 3:
                int addCount = event.getCount();
                mTvTitle.setText(getString(R.string.comment_013, commentCount += addCount));
                break;
            case 2:
            case 4:
                int reduceCount = event.getCount();
                mTvTitle.setText(getString(R.string.comment_013_5, commentCount -= reduceCount));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreateView so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_left_icon, R.id.bt_public_comments})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_public_comments:
                // Content and reply mode are captured before the asynchronous phone check, so
                // later edits to the field do not change what is sent.
                final String content = mEtCommentContent.getText().toString().trim();
                // Reply mode depends only on the current hint containing that word: startReply
                // sets a reply hint and resetCommentInput restores the default one.
                final boolean isReply = mEtCommentContent.getHint().toString().contains("回复");

                ApiRequests2.checkPhoneBound()
                        .setShowLoading(true).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        JSONObject jsonDatas = jsonObject.optJSONObject("datas");
                        // The send path runs only when datas.result is true; otherwise a dialog
                        // offers to open the phone-binding screen.
                        boolean isBindPhone = jsonDatas.optBoolean("result");

                        if (isBindPhone) {
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showToastRes(R.string.comment_011);
                            } else {
                                // Login is checked again after the network round trip, after the
                                // empty-content check, and before any send method runs.
                                if (!SessionManager.getInstance().isLoggedIn()) {
                                    LoginHelper.showLoginRequiredDialog(AllCommentsListActivity.this);
                                    return;
                                }
                                // Four sends are possible: group or project, each as a top-level
                                // comment or as a reply that uses replyInfo from startReply.
                                if(!isReply) {
                                    if(isGroup){
                                        sendGroupComment(content);
                                    }else {
                                        sendComment(content);
                                    }
                                }else{
                                    if(isGroup){
                                        sendGroupReply(content);
                                    }else {
                                        sendReply(content);
                                    }
                                }
                            }
                        } else {
                            DialogUtils.buildAlertDialog(
                                    AllCommentsListActivity.this,
                                    getString(R.string.user_010),
                                    getString(R.string.user_011),
                                    getString(R.string.common_cancel),
                                    getString(R.string.article_021),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppRouter.openBindPhone();
                                        }
                                    }
                            ).show();
                        }
                    }
                }).execute();
                break;
            default:
                break;
        }
    }

    private boolean keyboardShowing;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is handled here; later events of the same gesture pass through
        // unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A touch on the publish button or the input field passes on only for a logged-in
            // user; otherwise the login prompt opens and the touch is consumed.
            if (StatusBarUtils.isTouchInView(mBtPublish, ev.getRawX(), ev.getRawY())
                    || StatusBarUtils.isTouchInView(mEtCommentContent, ev.getRawX(), ev.getRawY())) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    LoginHelper.showLoginRequiredDialog(this);
                }
                return true;
            }
            // 防止误触回复上方关闭键盘
            if (keyboardShowing &&
                    !StatusBarUtils.isTouchInView(mBtPublish, ev.getRawX(), ev.getRawY()) &&
                    !StatusBarUtils.isTouchInView(mEtCommentContent, ev.getRawX(), ev.getRawY())) {
                // getCurrentFocus returns null when no view holds focus, so the input field's
                // window is used then.
                hideKeyboard(v != null ? v.getWindowToken() : mEtCommentContent.getWindowToken());
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Posts a top-level project comment; on success the returned CommentEntity is inserted at row
     * 0 and the list scrolls to it.
     */
    private void sendComment(final String content) {
        AddCommentsEntity entity = new AddCommentsEntity();
        entity.setComment(content);
        entity.setProId(projectId);
        HttpRequest request = ApiRequests2.addCommentV3(entity);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object object) {
                Type type = getCommentResponseType();
                BaseResponseEntity<CommentEntity> entity = GsonHelper.getGson().fromJson(object.toString(), type);
                mAdapter.insertItem(0, entity.getDatas());

                mErrorLayout.setErrorType(4);
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.scrollToPosition(0);
                // The field is cleared before the keyboard is hidden, so the keyboard-hide
                // listener, which saves the field text as a draft, has no sent text left to store.
                mEtCommentContent.setText("");
                mEtCommentContent.clearFocus();
                hideKeyboard(mRecyclerView.getWindowToken());
                // Code 1 with count 1 raises the title count here and in any other subscriber by
                // one.
                EventBus.getDefault().post(new ProjDetailContentFragment.CommentCountEvent(1, 1));
                // After a reply, replyTargetId still names the replied-to message, so that draft
                // key is removed rather than the project's.
                if (isNewComment) {
                    replyTargetId = projectId;
                }
                draftMap.remove(replyTargetId);
            }
        });
        request.execute();
    }

    /**
     * 发组队信息留言
     */
    private void sendGroupComment(final String content) {
        // Group variant of sendComment; it also sends reviseId and reports code 3, and on failure
        // shows the exception message.
        GroupAddCommentsBase groupAddCommentsBase = new GroupAddCommentsBase();
        groupAddCommentsBase.setProId(projectId);
        groupAddCommentsBase.setComment(content);
        groupAddCommentsBase.setReviseId(reviseId);
        HttpRequest request = ProjectApi.postReviseComments(groupAddCommentsBase);
        // A null request from postReviseComments is skipped and nothing is sent.
        if(request!=null){
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object object) {
                    super.onSuccess(request, object);
                    Type type = getCommentResponseType();
                    BaseResponseEntity<CommentEntity> entity = GsonHelper.getGson().fromJson(object.toString(), type);
                    mAdapter.insertItem(0, entity.getDatas());

                    mErrorLayout.setErrorType(4);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerView.scrollToPosition(0);
                    mEtCommentContent.setText("");
                    mEtCommentContent.clearFocus();
                    hideKeyboard(mRecyclerView.getWindowToken());
                    if (isNewComment) {
                        replyTargetId = projectId;
                    }
                    draftMap.remove(replyTargetId);
                    EventBus.getDefault().post(new ProjDetailContentFragment.CommentCountEvent(3, 1));
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object errorData) {
                    super.onFailure(request, exception, errorData);
                    ToastUtils.showToast(exception.getMessage());
                }
            }).execute();
        }
    }

    /**
     * Restores the default hint for the current mode and clears the field, which also turns the
     * next publish into a top-level comment.
     */
    private void resetCommentInput() {
        if(!isGroup) {
            mEtCommentContent.setHint(R.string.comment_010);
        }else{
            mEtCommentContent.setHint(R.string.comment_010_1);
        }
        mEtCommentContent.setText("");
    }

    /**
     * Single-object counterparts of getType, used to parse a created comment or reply from its
     * send response.
     */
    private Type getCommentResponseType() {
        return new TypeToken<BaseResponseEntity<CommentEntity>>() {
        }.getType();
    }

    private Type getReplyResponseType() {
        return new TypeToken<BaseResponseEntity<ReplyListInfo>>() {
        }.getType();
    }

    /**
     * A null token is ignored; HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it
     * explicitly.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Puts the bar into reply mode: the keyboard is shown after a 200 ms delay, the hint names the
     * target user, and a new replyInfo holds everything except the text, which sendReply or
     * sendGroupReply adds.
     */
    private void startReply(String replyTo, String replyToId, String userId, String nickName) {
        /**
         * 处理键盘焦点
         */
        mEtCommentContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.showSoftInput(mEtCommentContent);
            }
        }, 200);

        String hint = String.format("%s：%s", getString(R.string.comment_012), nickName);
        mEtCommentContent.setHint(hint);
        replyInfo = new ReplyCommentInfoEntity();
        replyInfo.setProId(projectId);
        replyInfo.setParentId(replyTo);
        replyInfo.setReplyUserId(replyToId);
        replyInfo.setUserId(userId);
        // reviseId is set only in group mode, matching the group reply endpoint.
        if(isGroup){
            replyInfo.setReviseId(reviseId);
        }
    }

    private void sendReply(String content) {
        // replyInfo must have been built by startReply; the publish path reaches here only when
        // the hint marks a reply.
        replyInfo.setComment(content);
        HttpRequest request = ApiRequests2.replyCommentV3(replyInfo);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object object) {
                Type type = getReplyResponseType();
                BaseResponseEntity<ReplyListInfo> entity = GsonHelper.getGson().fromJson(object.toString(), type);
                ReplyListInfo info = entity.getDatas();
                CommentEntity comment = mAdapter.getItem(clickedPosition);
                if (comment != null) {
                    // Once a comment already has five or more replies the new one goes in at index
                    // 4, e.g. with 7 replies it becomes the fifth; with 3 it is appended as the
                    // fourth.
                    if(comment.getReplyList() != null && comment.getReplyList().size() >= 5) {
                        comment.getReplyList().add(4, info);
                    }else{
                        if(comment.getReplyList() == null) {
                            comment.setReplyList(new ArrayList<>());
                        }
                        comment.getReplyList().add(info);
                    }
                    // Only the row at clickedPosition is redrawn, and the count event is posted
                    // only when that row exists.
                    mAdapter.notifyItemChanged(clickedPosition);
                    EventBus.getDefault().post(new ProjDetailContentFragment.CommentCountEvent(1, 1));
                }

                mEtCommentContent.setText("");
                mEtCommentContent.clearFocus();
                if (isNewComment) {
                    replyTargetId = projectId;
                }
                draftMap.remove(replyTargetId);
            }
        });
        request.execute();
    }

    private void sendGroupReply(String content) {

        replyInfo.setComment(content);
        // Same as sendReply but through the group endpoint and with count code 3.
        HttpRequest request = ProjectApi.replyComment(replyInfo);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object object) {
                Type type = getReplyResponseType();
                BaseResponseEntity<ReplyListInfo> entity = GsonHelper.getGson().fromJson(object.toString(), type);
                ReplyListInfo info = entity.getDatas();
                CommentEntity comment = mAdapter.getItem(clickedPosition);
                if (comment != null) {
                    if(comment.getReplyList() != null && comment.getReplyList().size() >= 5) {
                        comment.getReplyList().add(4, info);
                    }else{
                        if(comment.getReplyList() == null) {
                            comment.setReplyList(new ArrayList<>());
                        }
                        comment.getReplyList().add(info);
                    }
                    mAdapter.notifyItemChanged(clickedPosition);
                    EventBus.getDefault().post(new ProjDetailContentFragment.CommentCountEvent(3, 1));

                }
                mEtCommentContent.setText("");
                mEtCommentContent.clearFocus();
                if (isNewComment) {
                    replyTargetId = projectId;
                }
                draftMap.remove(replyTargetId);
            }
        });
        request.execute();
    }

    @Override
    protected void onLoadingFailure(String errorCode) {
        super.onLoadingFailure(errorCode);
        // A null error code closes the screen with a toast; the comments-closed code instead keeps
        // the screen open with the empty view and the closed title.
        if(errorCode==null){
            finish();
            ToastUtils.showToast("接口异常");
            return;
        }
        if (errorCode.equals(ConstDefine.NET_RESPONSE_CAN_NOT_COMMENT)) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mTvTitle.setText(R.string.comment_006);
        }
    }

    @Override
    protected void requestData(int action) {
        super.requestData(action);

        OswnRequest request;
        // Action 0 restarts from page 1; any other action moves to the next page.
        if (action == 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        if(isGroup){
            request = ProjectApi.getReviseComments(reviseId,pageIndex);
        }else {
            // Closed project comments end the load without a request; group mode always requests.
            if (!isCommentOpen) {
                onLoadingFinish();
                return;
            }
            request = ApiRequests2.getProjectComments(projectId, pageIndex);
        }
        // The base class's mCallback parses each page into the list.
        request.setShowLoading(false);
        request.setListener(mCallback);
        request.execute();
    }

    /**
     * Tapping a row needs login, then remembers its position and id for a later reply and opens
     * the action sheet.
     */
    @Override
    protected void onItemClick(CommentEntity item, final int position) {
        if (!SessionManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginRequiredDialog(this);
            return;
        }

        // These values are set before the sheet opens, so a reply chosen from it updates and keys
        // drafts by this row.
        clickedPosition = position;
        replyTargetId = item.getId();
        // 管理员、评论作者或首位管理者可删除
        if (UserInfoManager
                .getInstance()
                .getUserInfoByid(SessionManager
                        .getInstance()
                        .getUserId()).getAccountType() == 2
                || item.getUserId().equals(SessionManager.getInstance().getUserId())
                || isFirstManager) {
            // Delete is added for account type 2, the comment's author, or a first manager;
            // everyone else gets only reply and copy.
            new ActionSheet()
                    .addItem(R.string.comment_012)
                    .addItem(R.string.common_copy)
                    .addItem(R.string.common_delete)
                    .setCancelEnabled(true)
                    .setOnActionListener(new CommentMenuListener(item))
                    .showInActivity();
        } else {
            new ActionSheet()
                    .addItem(R.string.comment_012)
                    .addItem(R.string.common_copy)
                    .setCancelEnabled(true)
                    .setOnActionListener(new CommentMenuListener(item))
                    .showInActivity();
        }
    }

    /**
     * 回复主贴
     */
    private void replyToComment(CommentEntity item) {
        // The comment becomes the parent, and its author is used for both the reply-user and user
        // fields.
        startReply(item.getId(), item.getUserId(), item.getUserId(), item.getNickName());
    }

    /**
     * Handles sheet choices by index: 0 reply, 1 copy, 2 delete; index 2 exists only in the
     * three-item sheet.
     */
    private class CommentMenuListener implements ActionSheet.OnActionSheetListener {
        CommentEntity comment;

        CommentMenuListener(CommentEntity item) {
            comment = item;
        }

        @Override
        public void onItemClick(ActionSheet sheet, int position, @NonNull Object object) {
            if (position == 0) {//回复贴子
                if (SessionManager.getInstance().isLoggedIn()) {
                    // Replying is allowed when canModerate is true or the user wrote the comment;
                    // otherwise a toast refuses it.
                    if (canModerate
                            || comment.getUserId()
                            .equals(SessionManager
                                    .getInstance()
                                    .getUserId())) {
                        isNewComment = false;
                        replyToComment(comment);
                    } else {
                        ToastUtils.showToastRes(R.string.error_tip_034);
                    }
                } else {
                    LoginHelper.showLoginRequiredDialog(AllCommentsListActivity.this);
                }
            } else if (position == 2) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    OswnRequest request;
                    // Deletion picks the group or project endpoint; both send the comment id, its
                    // author and projectId.
                    if(isGroup){
                        request= ProjectApi.deleteReviseComment(comment.getId(),comment.getUserId(),projectId);
                    }else {
                        request = ApiRequests2.getCommentByUser(comment.getId(), projectId, comment.getUserId());
                    }
                    request.setShowLoading(true).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object object) {
                            mAdapter.removeItem(comment);
                            if(isGroup){
                                // The count drops by the comment plus its replies, e.g. 3 replies
                                // gives 4; the code is 4 for group and 2 for project.
                                EventBus.getDefault().post(new ProjDetailContentFragment.CommentCountEvent(4, comment.getReplyList() != null ? comment.getReplyList().size() + 1 : 1));

                            }else {
                                EventBus.getDefault().post(new ProjDetailContentFragment.CommentCountEvent(2, comment.getReplyList() != null ? comment.getReplyList().size() + 1 : 1));
                            }
                        }
                    });
                    request.execute();
                } else {
                    LoginHelper.showLoginRequiredDialog(AllCommentsListActivity.this);
                }
            } else if (position == 1) {//复制贴子
                // Copies the comment text to the clipboard.
                TDevice.copyTextToBoard(comment.getComment());
            }
        }
    }
}
