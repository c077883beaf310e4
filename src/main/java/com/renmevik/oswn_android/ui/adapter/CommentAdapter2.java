/*
 * Binds article comments into rows that show the author, the time, the text and up to five nested
 * replies, each built as spannable text with tappable names. Taps on a comment's reply icon or on
 * a nested reply pass through a login check and then post a ReplyCommentEvent on EventBus, or open
 * an ActionSheet whose listener replies, copies or deletes. A successful delete removes the reply
 * from the in-memory comment and rebinds that row. The adapter position captured in bindItem
 * travels through every listener so the right row can be addressed later.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.app.ActivityRouter;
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
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.event.ReplyCommentEvent;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.TDevice;
import com.renmevik.oswn_android.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.Nullable;

/**
 * 文章详情评论适配器
 */
public class CommentAdapter2 extends BaseListAdapter<CommentEntity> {

    /**
     * Forwarded to the see-all reply screen and to the delete request.
     */
    private String articleId;
    /**
     * When true, the reply action is allowed on any nested reply; otherwise only on the user's own
     * reply or a reply under the user's own comment. It is also forwarded to the see-all screen.
     */
    private boolean isAuth;

    public CommentAdapter2(AdapterHost host,String articleId,boolean isAuth) {
        super(host, 2);
        this.articleId = articleId;
        this.isAuth = isAuth;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflater.inflate(R.layout.item_all_comments, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, CommentEntity item, int position) {
        CommentViewHolder holder1 = (CommentViewHolder) holder;
        ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/66/h/66", holder1.avatarView);
        //设置评论内容
        holder1.nameView.setText(item.getNickName());
        holder1.timeView.setText(DateUtils.formatTime(context, item.getCreateTime()));
        holder1.contentView.setText(item.getComment());
        //点击回复
        holder1.replyIcon.setOnClickListener(new CommentClickListener(item, position));
        // Tapping the avatar or the name opens the commenter's user center.
        holder1.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserCenter(item.getUserId());
            }
        });
        holder1.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserCenter(item.getUserId());
            }
        });


        //初始化二级评论
        if (item.getReplyList() != null && item.getReplyList().size() > 0) {
            holder1.replyContainer.setVisibility(View.VISIBLE);
            // Shows at most five replies. With 8 replies, 5 are drawn and the see-more label is
            // formatted with 8 - 5 = 3. With 3 replies, count becomes 3 and see-more is hidden.
            int count = 5;
            if (item.getReplyList().size() > 5) {
                holder1.seeMoreView.setVisibility(View.VISIBLE);
                holder1.seeMoreView.setText(context.getString(R.string.comment_001, item.getReplyList().size() - 5));
                holder1.seeMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看全部回复
                        Intent data = new Intent();
                        // Starts the full reply screen with the whole comment entity, the article
                        // id and isAuth as intent extras.
                        data.putExtra("comment", item);
                        data.putExtra("intent_key_article_id", articleId);
                        data.putExtra("isAuth", isAuth);
                        ActivityRouter.getInstance().startActivity(".ui.activity.article.SecondArticleComments", data);
                    }
                });
            } else {
                count = item.getReplyList().size();
                holder1.seeMoreView.setVisibility(View.GONE);
            }
            addReplyViews(holder1.replyContainer, item, count,position);
        } else {
            holder1.replyContainer.setVisibility(View.GONE);
            holder1.seeMoreView.setVisibility(View.GONE);
        }
    }


    private static class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        ImageView replyIcon;
        TextView timeView;
        TextView contentView;
        LinearLayout replyContainer;
        TextView seeMoreView;

        CommentViewHolder(View itemView) {
            super(itemView);

            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_comment_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_comment_name);
            replyIcon = (ImageView) itemView.findViewById(R.id.iv_reply);
            timeView = (TextView) itemView.findViewById(R.id.tv_comment_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_comment_content);
            replyContainer = (LinearLayout) itemView.findViewById(R.id.ll_replay_content);
            seeMoreView = (TextView) itemView.findViewById(R.id.tv_see_more_comments);
        }
    }

    /**
     * 动态添加二级回复内容View
     */
    private void addReplyViews(LinearLayout replyContainer, CommentEntity commentEntity, int needAddCount,int position) {
        // The container may be recycled from another row, so old reply views are removed first to
        // stop them piling up.
        replyContainer.removeAllViews();
        // needAddCount must not exceed the reply list size; bindItem ensures this by passing at
        // most the list size.
        for (int i = 0; i < needAddCount; i++) {
            View view = View.inflate(context, R.layout.item_replay_second, null);
            TextView replyContent = (TextView) view.findViewById(R.id.tv_second_comments);
            ReplyListInfo replyInfo = commentEntity.getReplyList().get(i);
            // A tap anywhere on the reply text opens the reply action sheet, while taps on the
            // name spans are handled by the ClickableSpans.
            replyContent.setOnClickListener(new ReplyClickListener(replyInfo, commentEntity,position));
            // With no reply-to nickname or user id, the reply is shown as a direct reply to the
            // comment: only the author's name is linked, covering indices 0 to the nickname
            // length, which assumes comment_002 starts with the nickname.
            if (TextUtils.isEmpty(replyInfo.getReplyNickName()) || TextUtils.isEmpty(replyInfo.getReplyUserId())) {
                String data = context.getString(R.string.comment_002, replyInfo.getNickName(), replyInfo.getComment());
                SpannableString spannableString = new SpannableString(data);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        AppRouter.openUserCenter(replyInfo.getUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding updateDrawState without calling super sets only the color, so
                        // the link is drawn without the default underline.
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                }, 0, replyInfo.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                replyContent.setText(spannableString);
                // ClickableSpan taps only work when the TextView uses LinkMovementMethod.
                replyContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Two linked names: the author from 0 and the reply target from nickname length +
                // 3 to nickname length + 4 + reply nickname length. For "Ann" and "Bob" that is
                // 0–3 and 6–10, offsets that depend on the layout of comment_003.
                String data = context.getString(R.string.comment_003, replyInfo.getNickName(), replyInfo.getReplyNickName(), replyInfo.getComment());
                SpannableString spannableString = new SpannableString(data);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        AppRouter.openUserCenter(replyInfo.getUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                }, 0, replyInfo.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        AppRouter.openUserCenter(replyInfo.getReplyUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                }, replyInfo.getNickName().length() + 3, replyInfo.getNickName().length() + 4 + replyInfo.getReplyNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                replyContent.setText(spannableString);
                replyContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // Reply views are added in list order, so the first five replies in the list are the
            // ones shown.
            replyContainer.addView(view);

        }
    }


    /**
     * 初始化点击一级回复
     */
    private class CommentClickListener implements View.OnClickListener {
        /**
         * Captured at bind time; the position is the adapter index passed on in the event.
         */
        CommentEntity comment;
        int position;

        CommentClickListener(CommentEntity comment,int position) {
            this.comment = comment;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Log.e("replyInfo", "一级评论ID： " + comment.getId() + " 项目ID： " + comment.getProId() + " 被回复人ID：" + comment.getUserId() + " " + comment.getNickName() + " 一级评论用户ID " + comment.getUserId() + " " + comment.getNickName());
            // Users who are not logged in get the login dialog and no event is posted.
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(context);
                return;
            }
            // Type 1 event that uses the comment's own id as parent and reply id and its author in
            // both user slots, so the reply targets the top-level comment.
            EventBus.getDefault().post(new ReplyCommentEvent(1, comment.getId(), comment.getUserId(), comment.getUserId(),comment.getNickName(), comment.getId(),position));
        }
    }

    /**
     * 初始化点击二级回复
     */
    private class ReplyClickListener implements View.OnClickListener {
        /**
         * The tapped reply, its parent comment and the row position, all handed on to the action
         * sheet listener.
         */
        ReplyListInfo reply;
        CommentEntity comment;
        int position;

        ReplyClickListener(ReplyListInfo reply, CommentEntity comment,int position) {
            this.reply = reply;
            this.comment = comment;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Log.e("replyInfo", "一级评论ID： " + reply.getParentId() + " 项目ID： " + reply.getProId() + " 被回复人ID：" + reply.getUserId() + " " + reply.getNickName() + " 一级评论用户ID " + comment.getUserId() + " " + comment.getNickName());
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(context);
                return;
            }
            // The account type of the logged-in user is read from the local user cache.
            int type = UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()).getAccountType();

            Log.e("type",type+"------------");

            // Sheet item indexes are 0 reply, 1 copy, 2 delete. Type 2 accounts always get delete;
            // others get it only when they wrote the reply or own the parent comment, so index 2
            // cannot come from the two-item sheet.
            if (type != 2) {
                if (reply.getUserId().equals(SessionManager.getInstance().getUserId()) || comment.getUserId().equals(SessionManager.getInstance().getUserId())) {
                    new ActionSheet()
                            .addItem(R.string.comment_012)
                            .addItem(R.string.common_copy)
                            .addItem(R.string.common_delete)
                            .setCancelEnabled(true)
                            .setOnActionListener(new CommentActionListener(comment, reply,position))
                            .showInActivity();
                } else {
                    new ActionSheet()
                            .addItem(R.string.comment_012)
                            .addItem(R.string.common_copy)
                            .setCancelEnabled(true)
                            .setOnActionListener(new CommentActionListener(comment, reply,position))
                            .showInActivity();
                }
            }else {
                new ActionSheet()
                        .addItem(R.string.comment_012)
                        .addItem(R.string.common_copy)
                        .addItem(R.string.common_delete)
                        .setCancelEnabled(true)
                        .setOnActionListener(new CommentActionListener(comment, reply,position))
                        .showInActivity();
            }
        }
    }


    /**
     * Maps the chosen sheet index to an action on the captured reply.
     */
    private class CommentActionListener implements ActionSheet.OnActionSheetListener {
        private CommentEntity comment;
        private ReplyListInfo reply;
        private int position;

        public CommentActionListener(CommentEntity comment, ReplyListInfo reply,int position) {
            this.comment = comment;
            this.reply = reply;
            this.position = position;
        }

        @Override
        public void onItemClick(ActionSheet actionSheet, int position, @Nullable Object tag) {
            if (position == 0) {
                //回复
                if (SessionManager.getInstance().isLoggedIn()) {
                    //登录回复

                    if (isAuth || (reply.getUserId().equals(SessionManager.getInstance().getUserId()))|| (comment.getUserId().equals(SessionManager.getInstance().getUserId()))){
                        // Unlike the top-level event, this one uses the reply's parent id, the
                        // reply author as target, the comment owner, the reply nickname and the
                        // reply's own id.
                        EventBus.getDefault().post(new ReplyCommentEvent(1, reply.getParentId(), reply.getUserId(), comment.getUserId(), reply.getNickName(), reply.getId(),this.position));
                    }else {
                        ToastUtils.showToastRes(R.string.error_tip_042);
                    }


                } else {
                    LoginHelper.showLoginRequiredDialog(context);
                }

            } else if (position == 2) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    // Deletes the reply on the server for this article, identified by the reply id
                    // and its author id.
                    HttpRequest request = ApiRequests2.deleteArticleComment(reply.getId(), articleId, reply.getUserId());

                    request.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            // On success the reply is removed from the in-memory list and the row
                            // is rebound, so addReplyViews rebuilds its reply views from the
                            // shortened list.
                            comment.getReplyList().remove(reply);
                            notifyItemChanged(CommentActionListener.this.position);
                            EventBus.getDefault().post(new ArticleDetailActivity.CommentCountEvent(2, 1));

                        }
                    });
                    request.execute();
                } else {
                    LoginHelper.showLoginRequiredDialog(context);
                }
            } else if (position == 1) {
                //复制
                TDevice.copyTextToBoard(reply.getComment());
            }
        }
    }
}
