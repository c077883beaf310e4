/*
 * Binds the comment list of an article: each row shows a top-level comment with its avatar, name,
 * time and text, plus up to five inline replies built as styled text with tappable nicknames.
 * Tapping a comment's reply icon checks login and then posts a ReplyCommentEvent on EventBus.
 * Tapping a reply line checks login and then opens an ActionSheet; the index of the chosen item
 * drives actionSelectedListener (0 reply, 1 copy, 2 delete). A delete changes the comment's reply
 * list only after the server succeeds, then rebinds that row and posts a comment-count event. The
 * article id and the mIsAuth flag given to the constructor are shared by every row.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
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

import com.bumptech.glide.Glide;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.CommentEntity;
import com.renmevik.oswn_android.bean.response.ReplyListInfo;
import com.renmevik.oswn_android.db.manager.UserInfoManager;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginManager;
import com.renmevik.oswn_android.ui.event.ReplyCommentEvent;
import com.renmevik.oswn_android.ui.widget.Toast;
import com.renmevik.oswn_android.utils.TDevice;
import com.renmevik.oswn_android.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

public class ArticleCommentsListAdapter extends BaseGeneralRecyclerAdapter<CommentEntity> {

    /**
     * Article the comments belong to; it is sent with delete requests and passed on when the full
     * reply page is opened.
     */
    private String mArticleId;

    /**
     * When true, any logged-in user may reply to a reply from the action sheet, not only that
     * reply's author or the comment's author; it is also passed on to the full reply page.
     */
    private boolean mIsAuth = false;

    public ArticleCommentsListAdapter(Callback callback, String articleId, boolean mIsAuth) {
        // The second argument goes straight to BaseGeneralRecyclerAdapter, which defines its
        // meaning.
        super(callback, 2);
        this.mArticleId = articleId;
        this.mIsAuth = mIsAuth;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, whatever the view type.
        return new DataViewHolder(mInflater.inflate(R.layout.item_all_comments, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final CommentEntity item, final int position) {
        final DataViewHolder viewHolder = (DataViewHolder) holder;
        // A fixed image-processing suffix is appended to the avatar URL, and the default avatar
        // shows while loading and on failure.
        Glide.with(mContext).load(item.getAvatar() + "?imageMogr2/auto-orient/strip|imageView2/1/w/66/h/66").error(R.mipmap.morentouxiang)
                .placeholder(R.mipmap.morentouxiang).into(viewHolder.civHeader);
        viewHolder.tvCommentName.setText(item.getNickName());
        viewHolder.tvCommentTime.setText(DateUtils.formatTime(mContext, item.getCreateTime()));
        viewHolder.tvCommentContent.setText(item.getComment());
        // The listener keeps the position from bind time, and later event handlers use it to refer
        // back to this row.
        viewHolder.ivReply.setOnClickListener(new ReplyListener(item, position));
        // The avatar and the nickname both open the author's user center with the same intent key.
        viewHolder.civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_user_id", item.getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
            }
        });
        viewHolder.tvCommentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_user_id", item.getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
            }
        });

        // Reply rows are rebuilt on every bind. A null or empty list hides both the reply area and
        // the "see more" link, so a recycled holder does not keep showing another comment's
        // replies.
        if (item.getReplyList() != null && item.getReplyList().size() > 0) {
            viewHolder.llReplyContent.setVisibility(View.VISIBLE);
            int size = 0;
            // At most five replies are shown inline. With eight replies, five rows are built and
            // the link text is formatted with 8 - 5 = 3; with exactly five, all of them show and
            // the link is hidden.
            if (item.getReplyList().size() > 5) {
                size = 5;
                viewHolder.mTvSeeMoreComments.setVisibility(View.VISIBLE);
                viewHolder.mTvSeeMoreComments.setText(mContext.getString(R.string.comment_001, item.getReplyList().size() - 5));
                viewHolder.mTvSeeMoreComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The full page receives the whole comment entity, so its class must be
                        // one that putExtra accepts as an extra.
                        intent.putExtra("comment", item);
                        intent.putExtra("intent_key_article_id", mArticleId);
                        intent.putExtra("isAuth", mIsAuth);
                        ActivityRouter.getInstance().startActivity(".ui.activity.article.SecondArticleComments", intent);
                    }
                });
            } else {
                size = item.getReplyList().size();
                viewHolder.mTvSeeMoreComments.setVisibility(View.GONE);
            }
            initSecondComments(viewHolder.llReplyContent, item, size, position);
        } else {
            viewHolder.llReplyContent.setVisibility(View.GONE);
            viewHolder.mTvSeeMoreComments.setVisibility(View.GONE);
        }
    }


    /**
     * Builds one text row for each of the first size replies; size must not exceed the length of
     * the reply list.
     */
    private void initSecondComments(LinearLayout llReplayContent, final CommentEntity item, int size, final int position) {
        // Holders are recycled, so earlier reply rows must be cleared here or each bind would add
        // to them.
        llReplayContent.removeAllViews();
        for (int i = 0; i < size; i++) {
            View itemView = View.inflate(mContext, R.layout.item_replay_second, null);
            TextView tvContent = (TextView) itemView.findViewById(R.id.tv_second_comments);
            final ReplyListInfo replyListInfo = item.getReplyList().get(i);
            // A tap anywhere on the text outside the name spans opens the action sheet for this
            // reply.
            tvContent.setOnClickListener(new SecondReply(replyListInfo, item, position));
            // Without both a replied-to nickname and a replied-to id, the reply is shown as a
            // direct reply and only the author's name is clickable.
            if (TextUtils.isEmpty(replyListInfo.getReplyNickName()) || TextUtils.isEmpty(replyListInfo.getReplyUserId())) {
                String content = mContext.getString(R.string.comment_002, replyListInfo.getNickName(), replyListInfo.getComment());
                SpannableString ss = new SpannableString(content);
                // The span runs from 0 to the length of the author's nickname, so comment_002 must
                // begin with that nickname; a 3-character nickname gives the range 0..3.
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(mContext.getResources().getColor(R.color.comment_blue));
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_user_id", replyListInfo.getUserId());
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
                    }
                }, 0, replyListInfo.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(ss);
                // LinkMovementMethod lets the text view pass taps on the text to the
                // ClickableSpan.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Otherwise the text names both the author and the user being replied to, and each
                // name gets its own clickable span.
                String content = mContext.getString(R.string.comment_003, replyListInfo.getNickName(), replyListInfo.getReplyNickName(), replyListInfo.getComment());
                SpannableString ss = new SpannableString(content);
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(mContext.getResources().getColor(R.color.comment_blue));
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_user_id", replyListInfo.getUserId());
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
                    }
                }, 0, replyListInfo.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // These offsets assume comment_003 starts with the author's nickname and puts
                // three characters before the replied-to name; the span ends one character after
                // that name. With nicknames of 3 and 4 characters, the first span is 0..3 and this
                // one is 6..11. The string resources must keep this layout, since setSpan throws
                // on an end past the text.
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(mContext.getResources().getColor(R.color.comment_blue));
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_user_id", replyListInfo.getReplyUserId());
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
                    }
                }, replyListInfo.getNickName().length() + 3, replyListInfo.getNickName().length() + 4 + replyListInfo.getReplyNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(ss);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            llReplayContent.addView(itemView);
        }
    }

    /**
     * Looks up the row's child views once per holder, so binding does not search for them again.
     */
    private static class DataViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civHeader;
        TextView tvCommentName;
        ImageView ivReply;
        TextView tvCommentTime;
        TextView tvCommentContent;
        LinearLayout llReplyContent;
        TextView mTvSeeMoreComments;

        DataViewHolder(View itemView) {
            super(itemView);
            civHeader = (CircleImageView) itemView.findViewById(R.id.iv_comment_avatar);
            tvCommentName = (TextView) itemView.findViewById(R.id.tv_comment_name);
            ivReply = (ImageView) itemView.findViewById(R.id.iv_reply);
            tvCommentTime = (TextView) itemView.findViewById(R.id.tv_comment_time);
            tvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            llReplyContent = (LinearLayout) itemView.findViewById(R.id.ll_replay_content);
            mTvSeeMoreComments = (TextView) itemView.findViewById(R.id.tv_see_more_comments);
        }
    }


    /**
     * Handles a tap on an inline reply: it asks for login, or else shows an action sheet whose
     * delete item depends on who the user is.
     */
    private class SecondReply implements View.OnClickListener {

        ReplyListInfo replyEntity;
        CommentEntity commentEntity;
        int currentPosition;

        SecondReply(ReplyListInfo replyEntity, CommentEntity commentEntity, int currentPosition) {
            this.replyEntity = replyEntity;
            this.commentEntity = commentEntity;
            this.currentPosition = currentPosition;
        }

        @Override
        public void onClick(View v) {
            Log.e("replyInfo", "一级评论ID： " + replyEntity.getParentId() + " 项目ID： " + replyEntity.getProId() + " 被回复人ID：" + replyEntity.getUserId() + " " + replyEntity.getNickName() + " 一级评论用户ID " + commentEntity.getUserId() + " " + commentEntity.getNickName());
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginManager.tipLogin(mContext);
            } else {
                // Reads the account type from the stored profile of the logged-in user.
                int type = UserInfoManager.getInstance().getUserInfoByid(SessionManager.getInstance().getUserId()).getAccountType();
                Log.e("type", type + "------------");

                // Account type 2, the reply's author or the comment's author may also delete
                if (type == 2 || replyEntity.getUserId().equals(SessionManager.getInstance().getUserId()) || commentEntity.getUserId().equals(SessionManager.getInstance().getUserId())) {
                    // The order of the items fixes the indices that actionSelectedListener checks:
                    // 0 reply, 1 copy, 2 delete. Without the delete item, only indices 0 and 1 can
                    // be picked.
                    new ActionSheet().addItem(R.string.comment_012).addItem(
                            R.string.common_copy).addItem(R.string.common_delete).setCancelEnabled(true).setOnActionListener(new actionSelectedListener(commentEntity, replyEntity, currentPosition)).showInActivity();
                } else {
                    new ActionSheet().addItem(R.string.comment_012).addItem(
                            R.string.common_copy).setCancelEnabled(true).setOnActionListener(new actionSelectedListener(commentEntity,replyEntity, currentPosition)).showInActivity();
                }
            }
        }
    }

    /**
     * Handles the reply icon on a top-level comment. The target is the comment itself, so its id
     * and its author fill both the parent and the replied-to fields of the event.
     */
    private class ReplyListener implements View.OnClickListener {

        CommentEntity entity;
        int currentPosition;

        ReplyListener(CommentEntity entity, int currentPosition) {
            this.entity = entity;
            this.currentPosition = currentPosition;
        }

        @Override
        public void onClick(View v) {

            Log.e("replyInfo", "一级评论ID： " + entity.getId() + " 项目ID： " + entity.getProId() + " 被回复人ID：" + entity.getUserId() + " " + entity.getNickName() + " 一级评论用户ID " + entity.getUserId() + " " + entity.getNickName());
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginManager.tipLogin(mContext);
            } else {
                // The event carries the comment id, its author's id and nickname, and the row
                // position; no dialog is opened here.
                EventBus.getDefault().post(new ReplyCommentEvent(1, entity.getId(), entity.getUserId(), entity.getUserId(), entity.getNickName(), entity.getId(), currentPosition));
            }
        }
    }

    /**
     * Acts on the item picked from the reply action sheet that SecondReply builds.
     */
    private class actionSelectedListener implements ActionSheet.OnActionSheetListener {

        private CommentEntity mCommentEntity;
        private ReplyListInfo mReplyEntity;
        private int position;

        public actionSelectedListener(CommentEntity commentEntity, ReplyListInfo replyEntity, int currentPosition) {
            this.mCommentEntity = commentEntity;
            this.mReplyEntity = replyEntity;
            this.position = currentPosition;
        }

        @Override
        public void onItemClick(ActionSheet actionSheet, int index, @Nullable Object data) {
            if (index == 0) {   //回复
                if (SessionManager.getInstance().isLoggedIn()) {
                    // Replying to a reply needs mIsAuth, or the user must be the author of the
                    // reply or of the comment; anyone else gets a toast instead.
                    if (mIsAuth || mReplyEntity.getUserId().equals(SessionManager.getInstance().getUserId())
                            || mCommentEntity.getUserId().equals(SessionManager.getInstance().getUserId())) {
                        // The event points at the reply's parent comment and at the reply's own
                        // id, so a new reply goes under the same top-level comment.
                        EventBus.getDefault().post(new ReplyCommentEvent(1, mReplyEntity.getParentId(), mReplyEntity.getUserId()
                                , mCommentEntity.getUserId(), mReplyEntity.getNickName(), mReplyEntity.getId(), position));
                    } else {
                        Toast.show(R.string.error_tip_042);
                    }
                } else {
                    LoginManager.tipLogin(mContext);
                }
            } else if (index == 2) {    //删除
                if (SessionManager.getInstance().isLoggedIn()) {
                    // The server request names the reply's id, this article and the id of the
                    // reply's author.
                    BusinessRequest businessRequest = BusinessRequestFactory.deleteArticleComment(mReplyEntity.getId(),
                            mArticleId, mReplyEntity.getUserId());
                    businessRequest.setCallback(new HttpCallbackEmptyImplements() {
                        @Override
                        public void onSuccess(MSHttpRequest request, Object data) {
                            // The local list changes only after the server reports success.
                            // notifyItemChanged then rebinds the row at its bind-time position,
                            // which rebuilds the inline replies and the "see more" count.
                            mCommentEntity.getReplyList().remove(mReplyEntity);
                            notifyItemChanged(position);
                            EventBus.getDefault().post(new ArticleDetailActivity.CommentCountEvent(2, 1));
                        }
                    });
                    businessRequest.execute();
                } else {
                    LoginManager.tipLogin(mContext);
                }
            } else if (index == 1) {    //复制
                // Copies only the reply's own text, without the nicknames shown in the row.
                TDevice.copyTextToBoard(mReplyEntity.getComment());
            }
        }
    }

}
