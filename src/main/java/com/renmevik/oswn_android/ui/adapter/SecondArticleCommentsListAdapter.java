/*
 * Shows an article's first-level comments, each with avatar, name, time, text and a nested block
 * of second-level replies drawn as text with clickable name spans. Tapping a comment's reply icon
 * posts a ReplySecondCommentEvent on EventBus for the host to act on. Tapping a reply opens an
 * ActionSheet whose ReplyMenuListener handles reply, copy and, for some users, delete. A delete
 * calls ApiRequests2.deleteArticleComment; on success it removes the reply from its parent
 * comment, rebinds that row and posts a CommentCountEvent. articleId and isAuthor are fixed at
 * construction and feed the delete request and the reply permission check.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.CommentEntity;
import com.renmevik.oswn_android.bean.response.ReplyListInfo;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.event.ReplySecondCommentEvent;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.TDevice;
import com.renmevik.oswn_android.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论list page
 */
public class SecondArticleCommentsListAdapter extends BaseListAdapter<CommentEntity> {

    /**
     * When true, ReplyMenuListener lets the current user reply to any reply, whoever wrote it.
     */
    private boolean isAuthor;
    /**
     * Sent with each delete request so the server can match the comment to its article.
     */
    private String articleId;

    public SecondArticleCommentsListAdapter(AdapterHost options, String articleId, boolean isAuthor) {
        super(options, 2);
        this.articleId = articleId;
        this.isAuthor = isAuthor;
    }

    /**
     * Rebuilds replyLayout from scratch, inflating one item_replay_second view for each of the
     * first count replies; count must not exceed the size of entity.getReplyList(), or get(i)
     * throws.
     */
    private void addReplyViews(LinearLayout replyLayout, CommentEntity entity, int count, int position) {

        // Rows are recycled, so without clearing first, replies from an earlier binding would pile
        // up under the new ones.
        replyLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            // Inflated with no parent, so the root's XML layout params are dropped and addView
            // supplies default ones.
            View view = View.inflate(context, R.layout.item_replay_second, null);
            TextView replyContent = view.findViewById(R.id.tv_second_comments);
            ReplyListInfo replyInfo = entity.getReplyList().get(i);

            // Each reply's text view gets its own listener holding that reply, its parent comment
            // and the row position.
            replyContent.setOnClickListener(new ReplyClickListener(replyInfo, entity, position));
            // The two-name form is used only when both the replied-to nickname and user id are
            // present; otherwise the reply is shown against the comment alone.
            if (!TextUtils.isEmpty(replyInfo.getReplyNickName()) && !TextUtils.isEmpty(replyInfo.getReplyUserId())) {
                String string = context.getString(R.string.comment_003, replyInfo.getNickName(), replyInfo.getReplyNickName(), replyInfo.getComment());
                SpannableString ss = new SpannableString(string);

                ClickableSpan myClickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AppRouter.openUserCenter(replyInfo.getUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                };
                // The first span starts at index 0, so it lines up with the first name only if
                // comment_003 begins with the nickname.
                ss.setSpan(myClickSpan, 0, replyInfo.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan myReplyClickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {

                        AppRouter.openUserCenter(replyInfo.getReplyUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                };
                // With nickname "Ann" and reply nickname "Bo", this span runs from index 6 to 9.
                // That is three characters after the first name, covering replyNickName.length() +
                // 1 characters, so the offsets depend on the text comment_003 places around the
                // names.
                ss.setSpan(myReplyClickSpan, replyInfo.getNickName().length() + 3, replyInfo.getNickName().length() + 4 + replyInfo.getReplyNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                replyContent.setText(ss);
            } else {
                // comment_002 takes just the nickname and the comment, and only the leading
                // nickname is made clickable.
                String string = context.getString(R.string.comment_002, replyInfo.getNickName(), replyInfo.getComment());
                SpannableString ss = new SpannableString(string);

                ClickableSpan myClickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AppRouter.openUserCenter(replyInfo.getUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                };
                ss.setSpan(myClickSpan, 0, replyInfo.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                replyContent.setText(ss);
            }
            // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
            replyContent.setMovementMethod(LinkMovementMethod.getInstance());
            replyLayout.addView(view);
        }
    }


    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final CommentEntity entity, final int position) {

        final CommentViewHolder hd = (CommentViewHolder) holder;

        // The avatar URL gets a suffix sizing it to 66 by 66 before loading.
        ImageLoader.load(entity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/66/h/66", hd.avatar);

        hd.nameText.setText(entity.getNickName());
        hd.timeText.setText(DateUtils.formatTime(context, entity.getCreateTime()));
        hd.contentText.setText(entity.getComment());
        // Listeners are replaced on every bind, so a recycled row always acts on the entity and
        // position it currently shows.
        hd.replyIcon.setOnClickListener(new CommentClickListener(entity, position));

        hd.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUserCenter(entity.getUserId());
            }
        });
        hd.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUserCenter(entity.getUserId());
            }
        });

        // When replies exist, all of them are rendered, because the full list size is passed as
        // the count; the see-more text is hidden in both branches.
        if (null != entity.getReplyList() && entity.getReplyList().size() > 0) {
            hd.replyLayout.setVisibility(View.VISIBLE);
            int lastCount = entity.getReplyList().size();
            hd.seeMoreText.setVisibility(View.GONE);
            addReplyViews(hd.replyLayout, entity, lastCount, position);
        } else {
            hd.replyLayout.setVisibility(View.GONE);
            hd.seeMoreText.setVisibility(View.GONE);
        }
    }

    /**
     * Invoked through SecondArticleCommentsListAdapter_ViewBinding for taps on either of these two
     * ids.
     */
    @OnClick({R.id.tv_see_more_comments, R.id.tv_second_comments})
    void seeMoreComments(View view) {
        switch (view.getId()) {
            case R.id.tv_see_more_comments:
                break;
            case R.id.tv_second_comments:
                break;
        }
    }
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater inherited from BaseListAdapter; attachToRoot is false because
        // RecyclerView attaches the row.
        return new CommentViewHolder(inflater.inflate(R.layout.item_all_comments, parent, false));
    }

    /**
     * The indexes handled in onItemClick follow the order items are added in ReplyClickListener: 0
     * reply, 1 copy, 2 delete; the two-item sheet can only deliver 0 or 1.
     */
    private class ReplyMenuListener implements ActionSheet.OnActionSheetListener {

        private ReplyListInfo reply;
        private CommentEntity comment;
        private int position;

        public ReplyMenuListener(CommentEntity commentEntity, ReplyListInfo replyInfo, int position) {
            this.comment = commentEntity;
            this.reply = replyInfo;
            this.position = position;
        }

        @Override
        public void onItemClick(ActionSheet parent, int index, @NonNull Object tag) {
            if (index == 0) {

                // Login is checked again here because the session may change between showing the
                // sheet and choosing an item.
                if (SessionManager.getInstance().isLoggedIn()) {
                    // 作者、被回复人或一级评论用户才可回复
                    if (isAuthor || reply.getUserId().equals(SessionManager.getInstance().getUserId())
                            || comment.getUserId().equals(SessionManager.getInstance().getUserId())) {
                        // The event carries the reply's parent id, the reply author as target, the
                        // first-level comment author, the target's nickname, the reply's own id
                        // and the row position.
                        EventBus.getDefault().post(new ReplySecondCommentEvent(1,
                                reply.getParentId(),
                                reply.getUserId(),
                                comment.getUserId(),
                                reply.getNickName(),
                                reply.getId(), position
                                ));
                    } else {
                        // Logged-in users who fail the check get a toast and no event is posted.
                        ToastUtils.showToastRes(R.string.error_tip_042);
                    }
                } else {
                    LoginHelper.showLoginRequiredDialog(context);
                }
            } else if (index == 2) {
                if(SessionManager.getInstance().isLoggedIn()){
                    // The delete request identifies the reply by its id, together with this
                    // adapter's articleId and the reply author's id.
                    HttpRequest req = ApiRequests2.deleteArticleComment(reply.getId(), articleId, reply.getUserId());
                    req.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest req, Object resultData) {
                            // 刷新页面
                            comment.getReplyList().remove(reply);
                            SecondArticleCommentsListAdapter.this.notifyItemChanged(position);
                            // The count event is posted after the local list has already been
                            // updated.
                            EventBus.getDefault().post(new ArticleDetailActivity.CommentCountEvent(2, 1));

                        }
                    });
                    req.execute();
                }else{
                    LoginHelper.showLoginRequiredDialog(context);
                }

            } else if (index == 1) {
                // Copy needs no login check beyond the one made before the sheet opened.
                TDevice.copyTextToBoard(reply.getComment());
            }
        }

    }

    /**
     * Each instance is bound to one reply, its first-level comment and the position captured when
     * the row was bound.
     */
    private class ReplyClickListener implements View.OnClickListener {

        ReplyListInfo reply;
        CommentEntity parentComment;
        int position;

        ReplyClickListener(ReplyListInfo replyInfo, CommentEntity comment, int position) {
            this.reply = replyInfo;
            this.parentComment = comment;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            /**
             * @ID: 一级评论ID
             * @proId: 项目ID
             * @reply.getUserId() 被回复人的ID
             * parentComment.getUserId() 一级评论用户的ID
             */
            Log.e("replyInfo", "一级评论ID： " + reply.getParentId() + " 项目ID： " + reply.getProId() + " 被回复人ID：" + reply.getUserId() + " " + reply.getNickName() + " 一级评论用户ID " + parentComment.getUserId() + " " + parentComment.getNickName());

            // Logged-out users see the login dialog and no sheet.
            if (SessionManager.getInstance().isLoggedIn()) {

                /**
                 * 账号类型为2或评论与自己相关时可删除评论，否则只能回复和复制
                 */

                if (UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()).getAccountType() == 2
                        || reply.getUserId().equals(SessionManager.getInstance().getUserId()) || parentComment.getUserId().equals(SessionManager.getInstance().getUserId())) {
                    //显示操作menu
                    new ActionSheet()
                            .addItem(R.string.comment_012)
                            .addItem(R.string.common_copy)
                            .addItem(R.string.common_delete)
                            .setCancelEnabled(true)
                            .setOnActionListener(new ReplyMenuListener(parentComment, reply, position))
                            .showInActivity();
                } else {
                    // This sheet has no delete item, so a user who fails the check above can only
                    // reply or copy.
                    new ActionSheet()
                            .addItem(R.string.comment_012)
                            .addItem(R.string.common_copy)
                            .setCancelEnabled(true)
                            .setOnActionListener(new ReplyMenuListener(parentComment, reply, position))
                            .showInActivity();
                }


            } else {
                LoginHelper.showLoginRequiredDialog(context);
            }
        }
    }

    /**
     * Starts a reply to a first-level comment rather than to one of its replies.
     */
    private class CommentClickListener implements View.OnClickListener {

        CommentEntity comment;
        int position;

        CommentClickListener(CommentEntity entity, int position) {
            this.comment = entity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            /**
             * @ID: 一级评论ID
             * @proId: 项目ID
             * comment.getUserId() 一级评论用户的ID
             */
            Log.e("replyInfo", "一级评论ID： " + comment.getId() + " 项目ID： " + comment.getProId() + " 被回复人ID：" + comment.getUserId() + " " + comment.getNickName() + " 一级评论用户ID " + comment.getUserId() + " " + comment.getNickName());

            // The comment's id fills both the parent and target id slots, and its author fills
            // both user slots, since the target is the first-level comment itself.
            if (SessionManager.getInstance().isLoggedIn()) {
                EventBus.getDefault().post(new ReplySecondCommentEvent(1,
                        comment.getId(),
                        comment.getUserId(),
                        comment.getUserId(),
                        comment.getNickName(),
                        comment.getId(), position
                ));
            } else {
                LoginHelper.showLoginRequiredDialog(context);
            }
        }
    }

    /**
     * Views are looked up by hand with findViewById in the constructor instead of through
     * ButterKnife.
     */
    private static class CommentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        ImageView replyIcon;
        LinearLayout replyLayout;
        TextView seeMoreText;

        CommentViewHolder(View view) {
            super(view);

            avatar = view.findViewById(R.id.iv_comment_avatar);
            nameText = view.findViewById(R.id.tv_comment_name);
            replyIcon = view.findViewById(R.id.iv_reply);
            timeText = view.findViewById(R.id.tv_comment_time);
            contentText = view.findViewById(R.id.tv_comment_content);
            replyLayout = view.findViewById(R.id.ll_replay_content);
            // Fetched so bindItem can hide it; it is never shown.
            seeMoreText = view.findViewById(R.id.tv_see_more_comments);

        }
    }
}
