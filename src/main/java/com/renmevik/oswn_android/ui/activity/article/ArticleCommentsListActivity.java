/*
 * Lists an article's comments page by page. It lets a logged-in user post a top-level comment,
 * reply to a comment or to a reply, copy a comment, or delete one. The article id, whether
 * comments are open, the starting count and the isAuth flag are read from intent extras in
 * initWidget. One input box serves both modes: isTopLevelComment picks sendNewComment or
 * sendReply, and replyCommentId is the key its draft is saved under when the keyboard hides. Count
 * changes travel as CommentCountEvent on EventBus; this screen both posts and receives them to
 * update its title.
 */
package com.renmevik.oswn_android.ui.activity.article;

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
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DisplayUtils;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.AddCommentsEntity;
import com.renmevik.oswn_android.bean.request.ReplyCommentInfoEntity;
import com.renmevik.oswn_android.bean.response.CommentEntity;
import com.renmevik.oswn_android.bean.response.ReplyListInfo;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.CommentAdapter2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.event.ReplyCommentEvent;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.renmevik.oswn_android.utils.KeyboardUtils;
import com.renmevik.oswn_android.utils.TDevice;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ArticleCommentsListActivity extends BaseRecyclerViewActivity<CommentEntity> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_comment_content)
    EditText mEtCommentContent;
    @BindView(R.id.bt_public_comments)
    Button mBtPublish;
    @BindView(R.id.ll_empty_comment)
    LinearLayout mLlEmpty;
    @BindView(R.id.layout_list_container)
    FrameLayout mFlContainer;
    @BindView(R.id.ll_comment_bar)
    LinearLayout mLlBar;

    /**
     * Set and cleared by the keyboard listener; dispatchTouchEvent only consumes outside taps
     * while it is true.
     */
    private boolean isKeyboardShown;
    /**
     * Starts true from the constructor and goes back to true each time the keyboard hides, so a
     * reply target lasts only one keyboard session.
     */
    private boolean isTopLevelComment;//是回复顶级评论，还是回复别人的回复

    /**
     * requestData sets this to 1 for state 0 and increments it for any other state, so the first
     * load-more asks for page 2.
     */
    private int pageNum = 1;
    private String articleId;
    /**
     * When false, no comment request is sent, and the empty placeholder and the closed title are
     * shown.
     */
    private boolean isCommentOpen;

    /**
     * Built by prepareReply, then completed with the text and sent by sendReply; it stays null
     * until a reply has been prepared.
     */
    private ReplyCommentInfoEntity replyInfo;
    /**
     * Adapter position of the top-level comment a new reply is added under in sendReply.
     */
    private int clickedPosition;
    /**
     * Draft key: the article id for a top-level comment, otherwise the id of the comment or reply
     * being answered.
     */
    private String replyCommentId;
    /**
     * Shown in the title; changeCommentNum adds to it and subtracts from it.
     */
    private int commentCount;
    /**
     * When true, the user may reply to any comment and always sees the delete item; it is also
     * passed to the adapter.
     */
    private boolean isAuth;

    //草稿
    private HashMap<String, String> drafts = new HashMap<>();

    public ArticleCommentsListActivity() {
        isTopLevelComment = true;
    }

    /**
     * Handles the action sheet built in onItemClick, where index 0 is reply, 1 is copy and 2 is
     * delete. The delete item exists only in the longer sheet.
     */
    private class CommentActionListener implements ActionSheet.OnActionSheetListener {

        CommentEntity comment;

        CommentActionListener(CommentEntity comment) {
            this.comment = comment;
        }

        @Override
        public void onItemClick(ActionSheet actionSheet, int clickedIndex, @Nullable Object data) {
            if (clickedIndex == 0) {
                if (SessionManager.getInstance().isLoggedIn()) {//登录状态，允许回复
                    //如果不是文章作者或者认证服务商,或者自己的评论，不允许回复
                    if (!isAuth && !comment.getUserId().equals(SessionManager.getInstance().getUserId())) {
                        ToastUtils.showToastRes(R.string.error_tip_042);
                    } else {
                        // Leaving top-level mode makes the publish button call sendReply with the
                        // replyInfo that prepareCommentReply builds next.
                        isTopLevelComment = false;
                        prepareCommentReply(comment);
                    }
                } else {
                    LoginHelper.showLoginRequiredDialog(ArticleCommentsListActivity.this);
                }
            } else if (clickedIndex == 2) {//删除
                if (SessionManager.getInstance().isLoggedIn()) {//登录状态下删除评论
                    // The delete request sends the comment id, the article id and the comment
                    // author's id.
                    HttpRequest request = ApiRequests2.deleteArticleComment(comment.getId(), articleId, comment.getUserId());
                    request.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            mAdapter.removeItem(comment);
                            // Deleting a comment also removes its replies, so the count drops by 1
                            // plus the reply list size. For a comment with two replies, that is 3.
                            EventBus.getDefault().post(new ArticleDetailActivity.CommentCountEvent(2,
                                    comment.getReplyList() == null ? 1 : 1 + comment.getReplyList().size()));//修改评论数
                        }
                    });
                    request.execute();
                } else {
                    LoginHelper.showLoginRequiredDialog(ArticleCommentsListActivity.this);
                }
            } else if (clickedIndex == 1) {//复制
                // Only this comment's own text is copied, not its replies.
                TDevice.copyTextToBoard(comment.getComment());
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_all_comments_list;
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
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
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResponseListEntity<CommentEntity>, which erasure would otherwise lose.
        return new TypeToken<BaseResponseListEntity<CommentEntity>>() {
        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<CommentEntity> getRecyclerAdapter() {
        // The adapter receives articleId and isAuth as they are at the moment this runs.
        return new CommentAdapter2(this, articleId, isAuth);
    }

    @Override
    protected boolean isNeedEmptyView() {
        // This screen shows its own placeholder, mLlEmpty, when comments are closed.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected, in raw screen coordinates. A press on the publish button
        // or the input while logged out opens the login dialog and is consumed, so the input never
        // gains focus. A press elsewhere while the keyboard is up hides the keyboard and is
        // consumed, so that tap does not reach the list.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusView = getCurrentFocus();
            if (StatusBarUtils.isTouchInView(mBtPublish, event.getRawX(), event.getRawY())
                    || StatusBarUtils.isTouchInView(mEtCommentContent, event.getRawX(), event.getRawY())) {
                //点击发表按钮或输入框时，未登录则提示登录
                if (!SessionManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginRequiredDialog(this);
                    return true;
                } else return super.dispatchTouchEvent(event);
            } else {//点击屏幕其他区域，关闭键盘，重置底部评论框
                if (isKeyboardShown && !StatusBarUtils.isTouchInView(mBtPublish, event.getRawX(), event.getRawY()) && !StatusBarUtils.isTouchInView(mEtCommentContent, event.getRawX(), event.getRawY())) {
                    hideSoftInput(focusView.getWindowToken());
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing focus keeps the input from starting active.
        mEtCommentContent.clearFocus();
        //列表容器底部留出导航栏高度
        StatusBarUtils.setStatusBarTranslucent(this);
        // New match-parent params replace those from the layout, so the container is full size
        // except for a bottom margin equal to the navigation bar height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.bottomMargin = ScreenUtils.getNavigationBarHeight(this);
        mFlContainer.setLayoutParams(params);
        //显示评论数
        if (commentCount > 0) {
            // With a count of 12, the title is comment_013 formatted with 12; a count of zero or
            // less uses comment_004.
            mTvTitle.setText(getString(R.string.comment_013, commentCount));
        } else {
            mTvTitle.setText(R.string.comment_004);
        }
        //显示空数据占位
        if (!isCommentOpen) {
            // This runs after the count title is set, so with comments closed comment_006 replaces
            // it.
            mLlEmpty.setVisibility(View.VISIBLE);
            mTvTitle.setText(R.string.comment_006);
        }
        // On show, a top-level comment uses the article id as its key, and an empty input is
        // filled with that key's saved draft. On hide, the trimmed text is saved under the key,
        // the mode returns to top-level, and the input is cleared with the default hint.
        KeyboardUtils.registerKeyboardListener(this, new KeyboardUtils.KeyBoardListener() {
            @Override
            public void keyBoardShow(int height) {
                isKeyboardShown = true;
                if (isTopLevelComment) {
                    replyCommentId = articleId;
                }
                String currentText = mEtCommentContent.getText().toString().trim();
                if (TextUtils.isEmpty(currentText)) {
                    restoreDraft(replyCommentId);//恢复草稿
                }
            }

            @Override
            public void keyBoardHide(int height) {
                isKeyboardShown = false;
                if (TextUtils.isEmpty(replyCommentId)) {
                    // Before any reply target is chosen, the draft is stored under the article id.
                    replyCommentId = articleId;
                }
                String currentText = mEtCommentContent.getText().toString().trim();
                //保存草稿
                drafts.put(replyCommentId, currentText);
                isTopLevelComment = true;
                // The text is cleared only after the draft has been put into the map, so the saved
                // copy keeps the typed text.
                resetCommentInput();
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Missing extras give null, false, 0 and false for these four values.
        articleId = getIntent().getStringExtra("intent_key_article_id");
        isCommentOpen = getIntent().getBooleanExtra("isCommentOpen", false);
        commentCount = getIntent().getIntExtra("commentCount", 0);
        isAuth = getIntent().getBooleanExtra("isAuth", false);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView runs for each inflated view, so this check keeps the EventBus registration
        // to a single one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // This matches the registration in onCreateView, so events stop reaching this screen once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onLoadingFailure(String errorCode) {
        super.onLoadingFailure(errorCode);
        // A server answer that commenting is not allowed switches to the same closed state that
        // isCommentOpen false gives in initData.
        if (errorCode.equals(ConstDefine.NET_RESPONSE_CAN_NOT_COMMENT)) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mTvTitle.setText(R.string.comment_006);
        }
    }

    @Override
    protected void requestData(int state) {
        super.requestData(state);
        if (state == 0) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        //只有当打开评论的时候，才请求评论数据
        if (isCommentOpen) {
            // With comments closed no request is sent, but pageNum still changes above.
            OswnRequest request = ApiRequests2.getArticleComments(articleId, pageNum);
            request.setShowErrorToast(false);
            request.setListener(mCallback);
            request.execute();
        }
    }

    @Override
    protected void onItemClick(CommentEntity comment, int position) {
        if (!SessionManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginRequiredDialog(this);
        } else {
            // The position and id are stored before the sheet opens, so reply and draft handling
            // can use them after a choice is made.
            clickedPosition = position;
            replyCommentId = comment.getId();
            //账号类型为2、自己的评论或有权限时，可以删除评论
            if (UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()).getAccountType() == 2 || comment.getUserId().equals(SessionManager.getInstance().getUserId()) || isAuth) {
                new ActionSheet()         //创建对象
                        .addItem(R.string.comment_012)      //添加item
                        .addItem(R.string.common_copy)
                        .addItem(R.string.common_delete)      //添加item
                        .setCancelEnabled(true)   //设置可以取消
                        .setOnActionListener(new CommentActionListener(comment))
                        .showInActivity();       //显示
            } else {
                // Both sheets start with the same two items, so indexes 0 and 1 mean reply and
                // copy in either.
                new ActionSheet()         //创建对象
                        .addItem(R.string.comment_012)      //添加item
                        .addItem(R.string.common_copy)
                        .setCancelEnabled(true)   //设置可以取消
                        .setOnActionListener(new CommentActionListener(comment))
                        .showInActivity();       //显示
            }
        }
    }

    /**
     * 回复用户评论
     */
    private void prepareCommentReply(CommentEntity comment) {
        // For a top-level comment, both replyUserId and userId are the comment author's id.
        prepareReply(comment.getId(), comment.getUserId(), comment.getUserId(), comment.getNickName());
    }

    private void prepareReply(String parentId, String replyUserId, String userId, String nickName) {
        //弹出软键盘
        mEtCommentContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.showSoftInput(mEtCommentContent);
            }
        }, 200);
        // The hint is the reply label, a full-width colon, then the nick name.
        String formatStr = String.format("%s：%s", this.getString(R.string.comment_012), nickName);
        mEtCommentContent.setHint(formatStr);

        // A new entity replaces any earlier one; proId is the article and parentId is the comment
        // being answered.
        replyInfo = new ReplyCommentInfoEntity();
        replyInfo.setProId(articleId);
        replyInfo.setParentId(parentId);//被回复者的id
        replyInfo.setReplyUserId(replyUserId);
        replyInfo.setUserId(userId);
    }

    //隐藏软键盘
    private void hideSoftInput(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(
                    Context.INPUT_METHOD_SERVICE));
            // The keyboard is hidden for the given window; a null token skips this.
            manager.hideSoftInputFromWindow(windowToken, 2);
        }
    }

    //重置评论输入框
    private void resetCommentInput() {
        mEtCommentContent.setHint(R.string.comment_010);
        mEtCommentContent.setText("");
    }

    /**
     * 点击评论中的回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnReplyCommentEvent(ReplyCommentEvent event) {
        String parentId = event.getParentId();//被回复评论的id
        String replyUserId = event.getReplyUserId();
        String userId = event.getUserId();
        String nickName = event.getUserName();
        replyCommentId = event.getmMsgId();//被回复的评论，用来保存草稿
        // sendReply adds the new reply under the adapter item at this position.
        clickedPosition = event.getPosition();
        isTopLevelComment = false;
        // Unlike the action-sheet path, the parent, reply-user and user ids all come from the
        // event.
        prepareReply(parentId, replyUserId, userId, nickName);
    }

    /**
     * 更新评论数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentNum(ArticleDetailActivity.CommentCountEvent event) {
        // A what of 1 adds the event count and 2 subtracts it; other values leave the title
        // unchanged. For example, 10 comments minus a deleted comment with two replies gives 7.
        switch (event.what) {
            case 1://发表
                int newCommentCount = event.getCount();
                //修改评论数
                commentCount += newCommentCount;
                mTvTitle.setText(getString(R.string.comment_013, commentCount));
                break;
            case 2://删除
                newCommentCount = event.getCount();
                commentCount -= newCommentCount;
                mTvTitle.setText(getString(R.string.comment_013, commentCount));
                break;
        }
    }

    @OnClick({R.id.bt_public_comments, R.id.iv_left_icon})
    void click(View v) {
        switch (v.getId()) {
            case R.id.bt_public_comments:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginRequiredDialog(this);
                } else {
                    // The text is captured before the real-name check, so edits made while that
                    // request runs are not sent.
                    String content = mEtCommentContent.getText().toString().trim();
                    // The server is asked first whether real-name auth is done. Only when
                    // datas.result is true is the text checked and sent; otherwise a dialog offers
                    // to open phone binding.
                    ApiRequests2.checkRealnameAuth().setShowLoading(true).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            JSONObject jsonObject = (JSONObject) result;
                            JSONObject datas = jsonObject.optJSONObject("datas");
                            if (datas.optBoolean("result")) {
                                if (TextUtils.isEmpty(content)) {
                                    ToastUtils.showToastRes(R.string.comment_011);
                                } else {
                                    //发表之前检测下是否登录
                                    if (!SessionManager.getInstance().isLoggedIn()) {
                                        LoginHelper.showLoginRequiredDialog(ArticleCommentsListActivity.this);
                                    } else {
                                        // In top-level mode a new comment is posted; otherwise the
                                        // reply uses the replyInfo from prepareReply.
                                        if (isTopLevelComment) {
                                            sendNewComment(content);
                                        } else {
                                            sendReply(content);
                                        }
                                    }
                                }
                            } else {
                                DialogUtils.buildAlertDialog(ArticleCommentsListActivity.this,
                                        getString(R.string.user_010), getString(R.string.user_011),
                                        getString(R.string.common_cancel), getString(R.string.article_021),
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
                }
                break;
            case R.id.iv_left_icon:
                this.finish();
                break;
        }
    }

    /**
     * 发表新的评论
     */
    private void sendNewComment(final String content) {
        AddCommentsEntity request = new AddCommentsEntity();
        request.setComment(content);
        request.setProId(articleId);
        HttpRequest httpRequest = ApiRequests2.addComment(request);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                BaseResponseEntity<CommentEntity> response = GsonHelper.getGson().
                        fromJson(result.toString(), commentResponseType());
                // The returned comment goes in at position 0, and the list is shown and scrolled
                // to the top, so a first comment appears even if the list was hidden.
                mAdapter.insertItem(0, response.getDatas());
                mErrorLayout.setErrorType(4);
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.scrollToPosition(0);
                mEtCommentContent.setText("");
                mEtCommentContent.clearFocus();
                hideSoftInput(mRecyclerView.getWindowToken());
                // Each new comment adds 1 through the count event, which this screen also
                // receives.
                EventBus.getDefault().post(new ArticleDetailActivity.CommentCountEvent(1, 1));//修改评论数,评论总数+1
                //顶级评论的草稿以文章id为键
                if (isTopLevelComment) replyCommentId = articleId;
                //发送后删除草稿
                drafts.remove(replyCommentId);
            }
        });
        httpRequest.execute();
    }

    private Type commentResponseType() {
        // The anonymous subclass keeps the generic type BaseResponseEntity<CommentEntity> for
        // Gson.
        Type type = new TypeToken<BaseResponseEntity<CommentEntity>>() {
        }.getType();
        return type;
    }

    /**
     * 发表回复
     */
    private void sendReply(final String content) {
        // This depends on replyInfo having been built by prepareReply; the text is set on that
        // shared object before the request.
        replyInfo.setComment(content);
        HttpRequest httpRequest = ApiRequests2.replyComment(replyInfo);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                BaseResponseEntity<ReplyListInfo> response = GsonHelper.getGson().
                        fromJson(result.toString(), replyResponseType());
                ReplyListInfo replyInfo = response.getDatas();
                CommentEntity comment = mAdapter.getItem(clickedPosition);
                if (comment != null) {
                    // With no list or fewer than five replies, the new reply is appended.
                    // Otherwise it is inserted at index 4, so in a list of 7 it becomes the fifth
                    // of 8.
                    if (comment.getReplyList() == null || comment.getReplyList().size() < 5) {
                        if (comment.getReplyList() == null) {
                            comment.setReplyList(new ArrayList<ReplyListInfo>());
                        }
                        comment.getReplyList().add(replyInfo);
                    } else {
                        comment.getReplyList().add(4, replyInfo);
                    }
                    // Only this one item is redrawn, and the count event is posted only when an
                    // item exists at clickedPosition.
                    mAdapter.notifyItemChanged(clickedPosition);
                    EventBus.getDefault().post(new ArticleDetailActivity.CommentCountEvent(1, 1));//修改评论数,评论总数+1
                }
                mEtCommentContent.setText("");
                mEtCommentContent.clearFocus();
                //顶级评论的草稿以文章id为键
                if (isTopLevelComment) replyCommentId = articleId;
                //发送后删除草稿
                drafts.remove(replyCommentId);
            }
        });
        httpRequest.execute();
    }

    private Type replyResponseType() {
        // This is the same as commentResponseType, but for a single ReplyListInfo.
        Type type = new TypeToken<BaseResponseEntity<ReplyListInfo>>() {
        }.getType();
        return type;
    }

    //恢复草稿
    private void restoreDraft(String replyCommentId) {
        // A missing or empty draft clears the input; a saved draft is restored with the cursor at
        // its end.
        String content = drafts.get(replyCommentId);
        if (!TextUtils.isEmpty(content)) {
            mEtCommentContent.setText(content);
            mEtCommentContent.setSelection(content.length());
        } else {
            mEtCommentContent.setText("");
        }
    }
}
