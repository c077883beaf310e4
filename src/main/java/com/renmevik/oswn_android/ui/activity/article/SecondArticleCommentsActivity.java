/*
 * Shows one top-level comment with its replies as a list and lets the signed-in user reply to it
 * or to one of its nested replies. A reply target comes either from a ReplySecondCommentEvent or
 * from the row action sheet; both go through prepareReply, which fills replyInfo, sets the hint
 * and raises the keyboard. Publishing first asks the server for the user's real-name status, then
 * sendReply posts replyInfo and appends the returned reply to the row at replyPosition.
 * isNewComment, targetCommentId and replyDrafts are shared by these paths and by the keyboard
 * listener, which saves the typed text per target on hide and restores it on show.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DisplayUtils;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.ReplyCommentInfoEntity;
import com.renmevik.oswn_android.bean.response.CommentEntity;
import com.renmevik.oswn_android.bean.response.ReplyListInfo;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.SecondArticleCommentsListAdapter;
import com.renmevik.oswn_android.ui.event.ReplySecondCommentEvent;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.KeyboardUtils;
import com.renmevik.oswn_android.utils.TDevice;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * CommentEntity is the row type of the inherited list; getType tells the base class how to parse
 * list responses into it.
 */
public class SecondArticleCommentsActivity extends BaseRecyclerViewActivity<CommentEntity> {
    /**
     * 回复评论的editText
     */
    @BindView(R.id.et_comment_content)
    EditText mEtCommentContent;

    @BindView(R.id.bt_public_comments)
    Button mBtPublish;

    /**
     * True means publishing builds a fresh replyInfo aimed at the top-level comment; prepareReply
     * paths set it false, and hiding the keyboard sets it back to true.
     */
    private boolean isNewComment = true;

    @BindView(R.id.layout_list_container)
    RelativeLayout mFlContainer;

    /**
     * Drafts keyed by targetCommentId, which is null until a target is chosen; HashMap accepts a
     * null key, so text typed before any target is picked is stored under null.
     */
    private HashMap<String, String> replyDrafts = new HashMap<>();

    private String articleId;

    /**
     * Request body for the next reply, built in click for a new comment or in prepareReply for a
     * chosen target; sendReply only adds the text.
     */
    private ReplyCommentInfoEntity replyInfo;

    /**
     * Adapter index whose reply list receives the posted reply; only OnReplyCommentEvent sets it,
     * otherwise it keeps its default 0, the single row appended in initData.
     */
    private int replyPosition;

    private CommentEntity comment;

    /**
     * Id of the comment being answered; used as the draft key and removed from replyDrafts after a
     * successful send.
     */
    private String targetCommentId;

    /**
     * From the "isAuth" extra; handed to the adapter and widens the row menu to include delete and
     * allows replying to others' comments.
     */
    private boolean isAuthorized;
    /**
     * Kept current by the keyboard listener registered in initData.
     */
    private boolean isKeyboardShowing;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first event of a gesture is examined; move and up events always go to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Raw screen coordinates are tested against the publish button and the input field; a
            // guest gets the login dialog and the touch is consumed so neither view receives it.
            if (StatusBarUtils.isTouchInView(mBtPublish, ev.getRawX(), ev.getRawY()) || StatusBarUtils.isTouchInView(mEtCommentContent, ev.getRawX(), ev.getRawY())) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    LoginHelper.showLoginRequiredDialog(this);
                    return true;
                }
            } else if (isKeyboardShowing) {
                if (!StatusBarUtils.isTouchInView(mBtPublish, ev.getRawX(), ev.getRawY()) && !StatusBarUtils.isTouchInView(mEtCommentContent, ev.getRawX(), ev.getRawY())) {
                    // getCurrentFocus() can return null. If nothing holds focus while
                    // isKeyboardShowing is true, the input field's window token is used instead.
                    hideKeyboard(v != null ? v.getWindowToken() : mEtCommentContent.getWindowToken());
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // read before initData, where the base class builds the adapter with them
        comment = (CommentEntity) getIntent().getSerializableExtra("comment");
        isAuthorized = getIntent().getBooleanExtra("isAuth", false);
        articleId = getIntent().getStringExtra("intent_key_article_id");
    }

    @Override
    protected LoadMoreRecyclerAdapter<CommentEntity> getRecyclerAdapter() {
        // articleId and isAuthorized come from the intent extras read in initWidget.
        return new SecondArticleCommentsListAdapter(this, articleId, isAuthorized);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic argument so Gson can build
        // CommentEntity items instead of plain maps.
        return new TypeToken<BaseResponseListEntity<CommentEntity>>() {
        }.getType();
    }

    @Override
    protected void initData() {
        super.initData();
        StatusBarUtils.setStatusBarTranslucent(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A bottom margin equal to the navigation bar height keeps the container's lower edge
        // above that bar.
        params.bottomMargin = ScreenUtils.getNavigationBarHeight(this);
        mFlContainer.setLayoutParams(params);
        if (comment != null) {
            // The passed comment is shown as the only row only when it already has replies; with
            // no replies or no comment, error type 3 is set and the list views are not made
            // visible here.
            if (comment.getReplyList() != null && comment.getReplyList().size() > 0) {
                ArrayList<CommentEntity> list = new ArrayList<>();
                list.add(comment);
                mAdapter.appendItems(list);
                mErrorLayout.setErrorType(4);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mErrorLayout.setErrorType(3);
            }
        } else {
            mErrorLayout.setErrorType(3);
        }
        KeyboardUtils.registerKeyboardListener(this, new KeyboardUtils.KeyBoardListener() {
            @Override
            public void keyBoardShow(int keyboardHeight) {
                isKeyboardShowing = true;
                // Restores a draft only into an empty field, so text already present is not
                // overwritten; a missing draft leaves the field cleared by restoreDraft.
                if (TextUtils.isEmpty(mEtCommentContent.getText().toString().trim())) {
                    restoreDraft(targetCommentId);
                }
            }

            @Override
            public void keyBoardHide(int keyboardHeight) {
                isKeyboardShowing = false;
                // Saves the trimmed text under the current target before clearing; an empty string
                // replaces an older draft, and restoreDraft treats it as no draft.
                replyDrafts.put(targetCommentId, mEtCommentContent.getText().toString().trim());
                // Resetting here means the next publish without a new target goes to the top-level
                // comment with the default hint.
                isNewComment = true;
                resetInputField();
            }

        });
    }

    @Override
    protected int getTitleRes() {
        return R.string.comment_004;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView is called for each view the activity inflates, so the check keeps EventBus
        // registration to a single time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_second_comments;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnReplyCommentEvent(ReplySecondCommentEvent event) {
        String parentId = event.getParentId();
        String replyUserId = event.getReplyUserId();
        String userId = event.getUserId();
        String nickName = event.getUserName();
        targetCommentId = event.getmMsgId();
        replyPosition = event.getPosition();
        isNewComment = false;
        // Argument order is parentId, replyUserId, userId, nickName, matching the setters in
        // prepareReply.
        prepareReply(parentId, replyUserId, userId, nickName);
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }


    @OnClick({R.id.iv_left_icon, R.id.bt_public_comments})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_public_comments:
                if (SessionManager.getInstance().isLoggedIn()) {
                    // The text is read before the asynchronous check, so edits made while the
                    // request is in flight are not sent.
                    String content = mEtCommentContent.getText().toString().trim();
                    // The real-name check runs on every publish with error toasts off; its answer
                    // is the boolean "result" inside the "datas" object.
                    ApiRequests2.checkRealnameAuth().setShowErrorToast(false).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object model) {
                            JSONObject obj = (JSONObject) model;
                            JSONObject jsonObject = obj.optJSONObject("datas");
                            boolean isAuth = jsonObject.optBoolean("result");
                            if (isAuth) {
                                // Empty text is rejected only after the check returns true.
                                if (TextUtils.isEmpty(content)) {
                                    ToastUtils.showToastRes(R.string.comment_011);
                                    return;
                                }
                                if (isNewComment) {
                                    // For a new comment the top-level comment is the parent, and
                                    // its author is both replyUserId and userId.
                                    replyInfo = new ReplyCommentInfoEntity();
                                    replyInfo.setProId(articleId);
                                    replyInfo.setParentId(comment.getId());
                                    replyInfo.setReplyUserId(comment.getUserId());
                                    replyInfo.setUserId(comment.getUserId());
                                }
                                sendReply(content);
                            } else {
                                // When the check returns false, a dialog offers cancel or a button
                                // that opens the bind-phone screen.
                                DialogUtils.buildAlertDialog(SecondArticleCommentsActivity.this,
                                        getString(R.string.user_010),
                                        getString(R.string.user_011),
                                        getString(R.string.common_cancel),
                                        getString(R.string.article_021),
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        AppRouter.openBindPhone();
                                    }
                                }).show();
                            }
                        }
                    }).execute();
                } else {
                    LoginHelper.showLoginRequiredDialog(this);
                }
                break;
        }
    }

    @Override
    protected void onItemClick(CommentEntity comment, int position) {
        // The target id is set before the login check, so it changes the draft key even for a
        // guest.
        targetCommentId = comment.getId();
        if (SessionManager.getInstance().isLoggedIn()) {
            int accountType = UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()).getAccountType();
            Log.e("type", accountType + "------------");
            // The delete item is added when the account type equals 2, the comment is the user's
            // own, or isAuthorized is set; otherwise only reply and copy are listed, at positions
            // 0 and 1.
            if (accountType == 2 || comment.getUserId().equals(SessionManager.getInstance().getUserId()) || this.isAuthorized) {
                new ActionSheet()
                        .addItem(R.string.comment_012)
                        .addItem(R.string.common_copy)
                        .addItem(R.string.common_delete)
                        .setCancelEnabled(true)
                        .setOnActionListener(new CommentMenuListener(comment))
                        .showInActivity();
            } else {
                new ActionSheet()
                        .addItem(R.string.comment_012)
                        .addItem(R.string.common_copy)
                        .setCancelEnabled(true)
                        .setOnActionListener(new CommentMenuListener(comment))
                        .showInActivity();
            }
        } else {
            LoginHelper.showLoginRequiredDialog(this);
        }
    }

    private void resetInputField() {
        // Replaces the "reply: nickname" hint set by prepareReply with the default one.
        mEtCommentContent.setHint(R.string.comment_015);
        mEtCommentContent.setText("");
    }

    private Type getReplyType() {
        return new TypeToken<BaseResponseEntity<ReplyListInfo>>() {
        }.getType();
    }

    private void hideKeyboard(IBinder token) {
        // A null token, possible when no view holds focus, is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void replyTo(CommentEntity comment) {
        // From the action sheet, the chosen comment becomes the parent and its author both
        // replyUserId and userId.
        prepareReply(comment.getId(), comment.getUserId(), comment.getUserId(), comment.getNickName());
    }

    private void prepareReply(final String parentId, final String replyUserId, final String userId, final String nickName) {
        // The keyboard is raised after 200 ms; its show callback then restores any draft for
        // targetCommentId.
        mEtCommentContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.showSoftInput(mEtCommentContent);
            }
        }, 200);

        // The hint is the reply label, a full-width colon and the nickname, for example "<reply
        // label>：Alice".
        String hint = String.format("%s：%s", getString(R.string.comment_012), nickName);
        mEtCommentContent.setHint(hint);
        // A new replyInfo replaces any earlier target, so only the latest choice is sent.
        replyInfo = new ReplyCommentInfoEntity();
        replyInfo.setProId(articleId);
        replyInfo.setParentId(parentId);
        replyInfo.setReplyUserId(replyUserId);
        replyInfo.setUserId(userId);
    }

    private void sendReply(String content) {
        // Needs replyInfo already built by click or prepareReply; the content is the trimmed text
        // read at publish time.
        replyInfo.setComment(content);
        HttpRequest request = ApiRequests2.replyComment(replyInfo);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object model) {
                // The response's datas object is the newly stored reply.
                BaseResponseEntity<ReplyListInfo> responseInfo = (BaseResponseEntity<ReplyListInfo>) GsonHelper.getGson().fromJson(model.toString(), getReplyType());
                ReplyListInfo reply = responseInfo.getDatas();
                // 把孩子评论添加到父评论中
                CommentEntity parent = mAdapter.getItem(replyPosition);
                if (parent != null) {
                    if (parent.getReplyList() == null) {
                        List<ReplyListInfo> list = new ArrayList<>();
                        parent.setReplyList(list);
                    }
                    List<ReplyListInfo> list = parent.getReplyList();
                    list.add(reply);
                    mAdapter.notifyItemChanged(replyPosition);
                }
                // Posts a count event of ArticleDetailActivity's type with values 1 and 1.
                EventBus.getDefault().post(new ArticleDetailActivity.CommentCountEvent(1, 1));
                mEtCommentContent.setText("");
                mEtCommentContent.clearFocus();
                // Clearing the text first means a later keyboard hide stores an empty draft, and
                // the draft for this target is dropped.
                replyDrafts.remove(targetCommentId);
            }
        });
        request.execute();
    }

    /**
     * Holds the tapped row's comment; menu positions follow the addItem order in onItemClick: 0
     * reply, 1 copy, 2 delete.
     */
    private class CommentMenuListener implements ActionSheet.OnActionSheetListener {
        CommentEntity comment;

        public CommentMenuListener(CommentEntity comment) {
            this.comment = comment;
        }

        @Override
        public void onItemClick(ActionSheet sheet, int position, @NonNull Object tag) {
            if (position == 0) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    // Replying from the sheet needs isAuthorized or an own comment; anyone else
                    // gets an error toast.
                    if (isAuthorized || comment.getUserId().equals(SessionManager.getInstance().getUserId())) {
                        isNewComment = false;
                        replyTo(comment);
                    } else {
                        ToastUtils.showToastRes(R.string.error_tip_042);
                    }
                } else {
                    LoginHelper.showLoginRequiredDialog(SecondArticleCommentsActivity.this);
                }
            } else if (position == 2) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    HttpRequest request = ApiRequests2.deleteArticleComment(comment.getId(), articleId, comment.getUserId());
                    request.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object model) {
                            mAdapter.removeItem(comment);
                            // The count event carries type 2 and the removed total: a comment with
                            // 3 replies reports 1 + 3 = 4.
                            EventBus.getDefault().post(new ArticleDetailActivity.CommentCountEvent(2, comment.getReplyList() != null ? 1 + comment.getReplyList().size() : 1));
                        }
                    });
                    request.execute();
                } else {
                    LoginHelper.showLoginRequiredDialog(SecondArticleCommentsActivity.this);
                }
            } else if (position == 1) {
                // Copies the comment text to the clipboard through the device helper.
                TDevice.copyTextToBoard(comment.getComment());
            }
        }
    }

    /**
     * A missing or empty draft clears the field; a restored draft puts the cursor after its last
     * character.
     */
    private void restoreDraft(String targetCommentId) {
        String content = replyDrafts.get(targetCommentId);
        if (!TextUtils.isEmpty(content)) {
            mEtCommentContent.setText(content);
            mEtCommentContent.setSelection(content.length());
        } else {
            mEtCommentContent.setText("");
        }
    }
}
