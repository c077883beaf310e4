/*
 * Binds a list of top-level comments, each with its avatar, name, time, text and up to five inline
 * replies, and wires every tap in the row. Tapping an avatar or a name opens a user-centre screen
 * through ActivityRouter. Tapping a reply opens an ActionSheet whose choices go to
 * actionSelectedListener. The reply icon and the sheet's first choice post a ReplyCommentEvent on
 * EventBus for a listener to open the input. The constructor's itemId and two manager flags are
 * shared by all rows: they feed the delete request, the menu and reply permission checks, and the
 * intent for the full reply screen.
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
import com.renmevik.oswn_android.ui.activity.login.LoginManager;
import com.renmevik.oswn_android.ui.event.ReplyCommentEvent;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.Toast;
import com.renmevik.oswn_android.utils.TDevice;
import com.renmevik.oswn_android.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Each row is a CommentEntity, and its replies are ReplyListInfo entries from getReplyList(); a
 * null or empty reply list hides the reply area.
 */
public class AllCommentsListAdapter extends BaseGeneralRecyclerAdapter<CommentEntity> {

    /**
     * Project item id; it goes into the full-reply-screen intent and into every delete request
     * made from this adapter.
     */
    private String itemId;
    /**
     * When true, tapping another user's reply on someone else's comment also offers delete; when
     * false that case gets only reply and copy.
     */
    private boolean mIsFirstManager;
    /**
     * Lets the user reply to any inline reply; it is also passed to the full reply screen under
     * ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE.
     */
    private boolean isManager;

    public AllCommentsListAdapter(Callback callback, String itemId, boolean mIsFirstManager, boolean isMangager) {
        super(callback, 2);
        this.itemId = itemId;
        this.mIsFirstManager = mIsFirstManager;
        this.isManager = isMangager;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(mInflater.inflate(R.layout.item_all_comments, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final CommentEntity item, final int position) {
        // The cast holds because onCreateDefaultViewHolder only ever creates DataViewHolder.
        DataViewHolder viewHolder = (DataViewHolder) holder;
        // A fixed query string is appended to the avatar URL; the same default image is shown
        // while loading and if the load fails.
        Glide.with(mContext)
                .load(item.getAvatar() + "?imageMogr2/auto-orient/strip|imageView2/1/w/66/h/66")
                .error(R.mipmap.morentouxiang)
                .placeholder(R.mipmap.morentouxiang)
                .into(viewHolder.civHeader);
        viewHolder.tvCommentName.setText(item.getNickName());
        viewHolder.tvCommentTime.setText(DateUtils.formatTime(mContext, item.getCreateTime()));
        viewHolder.tvCommentContent.setText(item.getComment());
        // The listener keeps this item and its bind-time position, which is sent on in the
        // ReplyCommentEvent.
        viewHolder.ivReply.setOnClickListener(new ReplyListener(item, position));
        viewHolder.civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_user_id", item.getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
            }
        });
        // Same target as the avatar tap, so the name and the avatar both open the comment author's
        // user centre.
        viewHolder.tvCommentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_user_id", item.getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
            }
        });

        /*
         * 二级评论数据，最多显示5条
         */
        if (item.getReplyList() != null && item.getReplyList().size() > 0) {
            viewHolder.llReplyContent.setVisibility(View.VISIBLE);
            int replyCount;
            // Shows at most five replies inline, and the link text counts the rest: with 8
            // replies, 5 rows are built and the link receives 8 - 5 = 3.
            if (item.getReplyList().size() > 5) {
                replyCount = 5;
                viewHolder.mTvSeeMoreComments.setVisibility(View.VISIBLE);
                viewHolder.mTvSeeMoreComments.setText(mContext.getString(R.string.comment_001, item.getReplyList().size() - 5));
                viewHolder.mTvSeeMoreComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The whole CommentEntity goes into the intent, so the reply screen gets
                        // the full reply list and not only the first five.
                        intent.putExtra("comment", item);
                        intent.putExtra("intent_key_item_id", itemId);
                        intent.putExtra("isFirstManager", mIsFirstManager);
                        intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, isManager);
                        ActivityRouter.getInstance().startActivity(".ui.activity.comments.SecondComments", intent);
                    }
                });
            } else {
                replyCount = item.getReplyList().size();
                // Must be hidden explicitly: a recycled holder may still show the link from a row
                // that had more than five replies.
                viewHolder.mTvSeeMoreComments.setVisibility(View.GONE);
            }
            // Runs only when replies exist, so initSecondComments never sees a null reply list.
            initSecondComments(viewHolder.llReplyContent, item, replyCount, position);
        } else {
            // Both views are reset here because the holder may have been bound to a row that had
            // replies.
            viewHolder.llReplyContent.setVisibility(View.GONE);
            viewHolder.mTvSeeMoreComments.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the reply rows for one comment; replyCount must not exceed the reply list size,
     * which the caller keeps to at most 5.
     */
    private void initSecondComments(LinearLayout llReplayContent, final CommentEntity commentEntity, int replyCount, int position) {
        // Holders are reused, so without this the rows from earlier binds would pile up under the
        // new ones.
        llReplayContent.removeAllViews();
        for (int i = 0; i < replyCount; i++) {
            View reply = View.inflate(mContext, R.layout.item_replay_second, null);
            TextView tvContent = reply.findViewById(R.id.tv_second_comments);
            final ReplyListInfo replyListInfo = commentEntity.getReplyList().get(i);
            // The whole line handles taps that miss a name span; it opens the reply/copy/delete
            // sheet.
            tvContent.setOnClickListener(new SecondReply(replyListInfo, commentEntity, position));
            // Only when the reply names both a target nickname and a target user id is the "A
            // replies to B" format used, with two clickable names; otherwise only the author is
            // linked.
            if (!TextUtils.isEmpty(replyListInfo.getReplyNickName()) && !TextUtils.isEmpty(replyListInfo.getReplyUserId())) {
                String content = mContext.getString(R.string.comment_003, replyListInfo.getNickName(), replyListInfo.getReplyNickName(), replyListInfo.getComment());
                SpannableString ss = new SpannableString(content);
                final ClickableSpan mSpanReply = new ClickableSpan() {

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Only the colour is set on the paint, so the name is drawn blue without
                        // an underline.
                        ds.setColor(mContext.getResources().getColor(R.color.comment_blue));
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_user_id", replyListInfo.getUserId());
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
                    }
                };
                // The first span covers the author nickname, which is assumed to start the
                // formatted string at offset 0.
                ss.setSpan(mSpanReply, 0, replyListInfo.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan mSpanReplyUser = new ClickableSpan() {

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
                };
                // The second span runs from nickName length + 3 to nickName length + 4 +
                // replyNickName length. With "Ann" and "Bo" that is [6, 9), three characters, one
                // more than the target name.
                ss.setSpan(mSpanReplyUser, replyListInfo.getNickName().length() + 3, replyListInfo.getNickName().length() + 4 + replyListInfo.getReplyNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(ss);
                // LinkMovementMethod is what passes taps to the ClickableSpans; without it the
                // names are blue but do nothing.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                String content = mContext.getString(R.string.comment_002, replyListInfo.getNickName(), replyListInfo.getComment());
                SpannableString ss = new SpannableString(content);
                final ClickableSpan mSpanReply = new ClickableSpan() {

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
                };
                ss.setSpan(mSpanReply, 0, replyListInfo.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(ss);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            llReplayContent.addView(reply);
        }
    }

    /**
     * Decides which actions to offer for one inline reply, based on login state, account type and
     * who wrote the reply and its parent comment.
     */
    private class SecondReply implements View.OnClickListener {

        ReplyListInfo replyEntity;
        CommentEntity commentEntity;
        int currentPosition;

        SecondReply(ReplyListInfo replyListInfo, CommentEntity item, int position) {
            this.replyEntity = replyListInfo;
            this.commentEntity = item;
            this.currentPosition = position;
        }

        @Override
        public void onClick(View v) {
            Log.e("replyInfo", "一级评论ID： " + replyEntity.getParentId() + " 项目ID： " + replyEntity.getProId() + " 被回复人ID：" + replyEntity.getUserId() + " " + replyEntity.getNickName() + " 一级评论用户ID " + commentEntity.getUserId() + " " + commentEntity.getNickName());
            // Guests only get the login prompt and no sheet.
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginManager.tipLogin(mContext);
            } else {

                // Expects UserInfoManager to hold a record for the logged-in user id;
                // getAccountType() is called on the result with no null check.
                int type = UserInfoManager.getInstance().getUserInfoByid(SessionManager.getInstance().getUserId()).getAccountType();
                Log.e("type", (type + "------------"));
                // The empty branches all fall through to the three-item sheet below: account type
                // 2, the user's own reply, or a reply under the user's own comment.
                if (type == 2) {

                } else {
                    if (replyEntity.getUserId().equals(SessionManager.getInstance().getUserId())) {
                    } else if (commentEntity.getUserId().equals(SessionManager.getInstance().getUserId())) {
                    } else {
                        // Another user's reply on another user's comment: if mIsFirstManager is
                        // false the sheet has no delete entry, and the early return stops the full
                        // sheet from also showing.
                        if (!mIsFirstManager) {
                            new ActionSheet()
                                    .addItem(R.string.comment_012)
                                    .addItem(R.string.common_copy)
                                    .setCancelEnabled(true)
                                    .setOnActionListener(new actionSelectedListener(commentEntity, replyEntity, currentPosition))
                                    .showInActivity();
                            return;
                        }
                    }

                }
                // Reached for type 2, own reply, own parent comment, or when mIsFirstManager is
                // true; adds delete as the third item.
                new ActionSheet()
                        .addItem(R.string.comment_012)
                        .addItem(R.string.common_copy)
                        .addItem(R.string.common_delete)
                        .setCancelEnabled(true)
                        .setOnActionListener(new actionSelectedListener(commentEntity, replyEntity, currentPosition))
                        .showInActivity();


            }
        }
    }


    //二级评论操作：回复、复制、删除
    private class actionSelectedListener implements ActionSheet.OnActionSheetListener {
        /**
         * The parent comment is kept so a successful delete can remove the reply from its list in
         * place.
         */
        private CommentEntity mCommentEntity;
        private ReplyListInfo mReplyEntity;
        private int position;

        public actionSelectedListener(CommentEntity mCommentEntity, ReplyListInfo mReplyEntity, int position) {
            this.mCommentEntity = mCommentEntity;
            this.mReplyEntity = mReplyEntity;
            this.position = position;
        }

        @Override
        public void onItemClick(ActionSheet actionSheet, int actionId, @Nullable Object userData) {
            // The ids line up with the order items were added: 0 reply, 1 copy, 2 delete. The
            // two-item sheet therefore never yields 2.
            if (actionId == 0) {
                //回复二级评论
                if (SessionManager.getInstance().isLoggedIn()) {
                    // The reply goes ahead for a manager, the reply's author or the parent
                    // comment's author; anyone else gets a toast and no event.
                    if (isManager || (mReplyEntity.getUserId().equals(SessionManager.getInstance().getUserId())) || (mCommentEntity.getUserId().equals(SessionManager.getInstance().getUserId()))) {
                        // Type 1 with the parent id taken from the reply, then the replied user,
                        // the top-level author, the replied nickname, the reply id and the row
                        // position.
                        EventBus.getDefault().post(new ReplyCommentEvent(1,
                                mReplyEntity.getParentId(),//一级评论ID
                                mReplyEntity.getUserId(),//二级被评论人ID
                                mCommentEntity.getUserId(),//一级评论用户ID
                                mReplyEntity.getNickName(),//被回复人昵称
                                mReplyEntity.getId(),
                                position));
                    } else {
                        Toast.show(R.string.error_tip_034);
                    }
                } else {
                    LoginManager.tipLogin(mContext);
                }
            } else if (actionId == 2) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    // The reply id, the adapter's itemId and the reply author's id go to the
                    // request.
                    BusinessRequest request = BusinessRequestFactory.deleteComment(mReplyEntity.getId(), itemId, mReplyEntity.getUserId());
                    request.setCallback(new HttpCallbackEmptyImplements() {
                        @Override
                        public void onSuccess(MSHttpRequest request, Object res) {
                            // Removal by object identity and a rebind of the row update the inline
                            // replies without reloading the list; the "more" count drops by one as
                            // well.
                            mCommentEntity.getReplyList().remove(mReplyEntity);
                            notifyItemChanged(position);
                            // Posts a count event so whatever shows the comment total can adjust
                            // after the delete.
                            EventBus.getDefault().post(new ProjDetailContentFragment.CommentCountEvent(2, 1));

                        }
                    });
                    request.execute();
                } else {
                    LoginManager.tipLogin(mContext);
                }
            } else if (actionId == 1) {
                // Copies only the reply text, not the nickname prefix shown on screen.
                TDevice.copyTextToBoard(mReplyEntity.getComment());
            }

        }
    }


    /**
     * Handles the reply icon on a top-level comment.
     */
    private class ReplyListener implements View.OnClickListener {

        CommentEntity entity;
        int currentPosition;

        ReplyListener(CommentEntity item, int position) {
            this.entity = item;
            this.currentPosition = position;
        }

        @Override
        public void onClick(View v) {
            Log.e("replyInfo", "一级评论ID： " + entity.getId() + " 项目ID： " + entity.getProId() + " 被回复人ID：" + entity.getUserId() + " " + entity.getNickName() + " 一级评论用户ID " + entity.getUserId() + " " + entity.getNickName());
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginManager.tipLogin(mContext);
            } else {
                // With no reply under it, the comment id serves as both the parent id and the
                // reply id, and its author fills both user id slots.
                EventBus.getDefault().post(new ReplyCommentEvent(1, entity.getId(), entity.getUserId(), entity.getUserId(),
                        entity.getNickName(), entity.getId(), currentPosition));
            }
        }
    }

    /**
     * Holds the views of one item_all_comments row, found once per holder so binds skip repeated
     * findViewById lookups.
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
            civHeader = itemView.findViewById(R.id.iv_comment_avatar);
            tvCommentName = itemView.findViewById(R.id.tv_comment_name);
            ivReply = itemView.findViewById(R.id.iv_reply);
            tvCommentTime = itemView.findViewById(R.id.tv_comment_time);
            tvCommentContent = itemView.findViewById(R.id.tv_comment_content);
            llReplyContent = itemView.findViewById(R.id.ll_replay_content);
            mTvSeeMoreComments = itemView.findViewById(R.id.tv_see_more_comments);
        }
    }
}
