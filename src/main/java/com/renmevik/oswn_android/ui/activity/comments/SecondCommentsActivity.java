/*
 * Shows one comment and all its replies as the single row of a recycler list, and lets the user
 * reply through a bottom input bar. initWidget reads the comment, project id and manager flags
 * from the intent; the adapter is then built from them, and initData appends the comment as row 0.
 * A ReplySecondCommentEvent from a row switches the bar to answering a chosen reply. Publishing
 * first checks real-name status, then sends the reply, adds the returned reply to its row and sets
 * the bar back to answering the comment itself. The list is never loaded from the server.
 */
package com.renmevik.oswn_android.ui.activity.comments;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DisplayUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.ReplyCommentInfoEntity;
import com.renmevik.oswn_android.bean.response.CommentEntity;
import com.renmevik.oswn_android.bean.response.ReplyListInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.SecondCommentsListAdapter;
import com.renmevik.oswn_android.ui.event.ReplySecondCommentEvent;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The whole thread of one comment on a project or item, opened from "see more" on its comment
 * list (the comment with all its replies), with a bottom input bar that replies to the comment or
 * to the reply chosen in its row.
 */
public class SecondCommentsActivity extends BaseRecyclerViewActivity<CommentEntity> {

    /**
     * The bottom bar's text field; its hint shows whom the next reply answers.
     */
    @BindView(R.id.et_comment_content)
    EditText mEtCommentContent;

    /**
     * Given a bottom margin in initData so the container sits above the system navigation bar.
     */
    @BindView(R.id.layout_list_container)
    RelativeLayout mFlContainer;

    /**
     * Sent with every reply as the project id.
     */
    private String projectId;

    /**
     * The comment whose thread this is; it is only shown as a row if it has a non-empty reply
     * list.
     */
    private CommentEntity comment;

    /** The first manager may delete any reply; a project manager may reply to any one. */
    private boolean isFirstManager;
    /**
     * Both flags go to the adapter.
     */
    private boolean isProjectManager;

    /**
     * Built either from a ReplySecondCommentEvent or, when no reply is chosen, from the comment
     * itself; sendReply adds the text.
     */
    private ReplyCommentInfoEntity replyInfo;

    /**
     * Starts true and becomes false once a reply is chosen; it stays false until a send succeeds.
     * While it is false, publishing answers the chosen reply.
     */
    private boolean isNewComment = true;

    /**
     * Set from the event, or to 0 for the comment itself; sendReply adds the new reply to the row
     * at this position.
     */
    private int replyPosition;

    @Override
    protected void initWidget() {
        super.initWidget();
        // read before initData, where the base class builds the adapter with them
        comment = (CommentEntity) getIntent().getSerializableExtra("comment");
        projectId = getIntent().getStringExtra("intent_key_item_id");
        isFirstManager = getIntent().getBooleanExtra("isFirstManager", false);
        // The extra name comes from ProjDetailViewPagerFragment, so both screens use the same key;
        // it defaults to false when absent.
        isProjectManager = getIntent().getBooleanExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, false);
    }

    @Override
    protected LoadMoreRecyclerAdapter<CommentEntity> getRecyclerAdapter() {
        // The adapter is created after initWidget, so these are the values read from the intent.
        return new SecondCommentsListAdapter(this, isFirstManager, projectId, isProjectManager);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<CommentEntity>>() {
        }.getType();
    }

    @Override
    protected void initData() {
        super.initData();
        StatusBarUtils.setStatusBarTranslucent(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The navigation bar's height becomes the bottom margin, keeping the container and its
        // input bar above it.
        params.bottomMargin = ScreenUtils.getNavigationBarHeight(this);
        mFlContainer.setLayoutParams(params);
        // the one comment handed in, with its replies, is the list's only row (position 0)
        if (comment != null && comment.getReplyList() != null && comment.getReplyList().size() > 0) {
            ArrayList<CommentEntity> list = new ArrayList<>();
            list.add(comment);
            mAdapter.appendItems(list);
            // When there is a row, the error layout is switched away and the refresh and list
            // views are shown. A missing comment, or one with no replies, gets error type 3 and no
            // row.
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(3);
        }
    }

    /** The thread is the comment handed in: nothing to load, a pull ends at once. */
    @Override
    protected void requestData(int mode) {
        // The base call runs first, and the load is then ended at once so the refresh indicator
        // does not stay up.
        super.requestData(mode);
        onLoadingFinish();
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
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_second_comments;
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView runs for every view the layout inflater creates, so the isRegistered check
        // keeps EventBus from throwing on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made during inflation.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A reply chosen in the row (or the comment's reply icon): the input bar answers it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnReplyCommentEvent(ReplySecondCommentEvent event) {
        // The position and parent id come from the tapped row, so the reply lands in that row's
        // list.
        replyPosition = event.getPosition();
        isNewComment = false;
        // The keyboard is requested 200 ms later through the field's handler, not at once.
        mEtCommentContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.showSoftInput(mEtCommentContent);
            }
        }, 200);
        // The hint is the reply label, a full-width colon and the user's name, for example
        // "label：Name".
        mEtCommentContent.setHint(String.format("%s：%s", getString(R.string.comment_012), event.getUserName()));
        // A fresh entity each time, so a later event fully replaces the earlier target.
        replyInfo = new ReplyCommentInfoEntity();
        replyInfo.setProId(projectId);
        replyInfo.setParentId(event.getParentId());
        replyInfo.setReplyUserId(event.getReplyUserId());
        replyInfo.setUserId(event.getUserId());
    }

    @OnClick({R.id.iv_left_icon, R.id.bt_public_comments})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_public_comments:
                // A logged-out user gets the login prompt and no request is sent.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginRequiredDialog(this);
                    return;
                }
                // The text is read now, before the asynchronous check, so anything typed while the
                // check runs is not sent.
                final String content = mEtCommentContent.getText().toString().trim();
                // Error toasts are turned off for this check; only the result flag decides what
                // happens next.
                ApiRequests2.checkRealnameAuth().setShowErrorToast(false).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object model) {
                        JSONObject datas = ((JSONObject) model).optJSONObject("datas");
                        // Only an explicit result of true counts as verified; a missing datas or
                        // result leads to the bind-phone dialog.
                        if (datas != null && datas.optBoolean("result")) {
                            // Empty text is rejected only after the check passes, so an unverified
                            // user sees the dialog even with nothing typed.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showToastRes(R.string.comment_011);
                                return;
                            }
                            // no reply chosen: the reply answers the comment itself
                            if (isNewComment) {
                                replyInfo = new ReplyCommentInfoEntity();
                                replyInfo.setProId(projectId);
                                // The parent id and both user ids come from the comment, and
                                // position 0 is its row.
                                replyInfo.setParentId(comment.getId());
                                replyInfo.setReplyUserId(comment.getUserId());
                                replyInfo.setUserId(comment.getUserId());
                                replyPosition = 0;
                            }
                            sendReply(content);
                        } else {
                            // Offers the bind-phone screen; cancelling just closes the dialog.
                            DialogUtils.buildAlertDialog(SecondCommentsActivity.this,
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
                break;
        }
    }

    private void sendReply(String content) {
        // replyInfo is set by this point: either the event or the isNewComment branch built it.
        replyInfo.setComment(content);
        HttpRequest request = ApiRequests2.replyCommentV3(replyInfo);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object model) {
                Type type = new TypeToken<BaseResponseEntity<ReplyListInfo>>() {
                }.getType();
                // The response's string form is parsed into the reply the server created.
                BaseResponseEntity<ReplyListInfo> entity = GsonHelper.getGson().fromJson(model.toString(), type);
                CommentEntity parent = mAdapter.getItem(replyPosition);
                // If no item is found at replyPosition, the row is left as it was, but the count
                // event and the bar reset still happen.
                if (parent != null) {
                    // A row without a reply list gets an empty one so the new reply can be added.
                    if (parent.getReplyList() == null) {
                        List<ReplyListInfo> list = new ArrayList<>();
                        parent.setReplyList(list);
                    }
                    parent.getReplyList().add(entity.getDatas());
                    // Only that row is redrawn.
                    mAdapter.notifyItemChanged(replyPosition);
                }
                // Lets the project detail's comment count take in the new reply without reloading.
                EventBus.getDefault().post(new ProjDetailContentFragment.CommentCountEvent(1, 1));
                // Back to answering the comment itself, with the default hint and an empty,
                // unfocused field.
                isNewComment = true;
                mEtCommentContent.setText("");
                mEtCommentContent.setHint(R.string.comment_015);
                mEtCommentContent.clearFocus();
            }
        });
        request.execute();
    }
}
