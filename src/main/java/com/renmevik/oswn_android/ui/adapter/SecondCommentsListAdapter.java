/*
 * Renders a list of top-level comments, each with its nested replies, and turns taps into
 * navigation, events or network requests. bindItem fills a cached CommentViewHolder and calls
 * addReplies, which rebuilds one row per reply with clickable nickname spans. Tapping a reply row
 * opens an ActionSheet whose item order must match the which indices handled in ReplyMenuListener,
 * while tapping a comment's reply icon posts a ReplySecondCommentEvent directly. A successful
 * delete changes the comment's reply list in place and calls notifyItemChanged, so the next bind
 * redraws the rows. The three constructor flags stay fixed for the adapter's life and decide which
 * menu items are offered and which actions are allowed.
 */
package com.renmevik.oswn_android.ui.adapter;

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
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.event.ReplySecondCommentEvent;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.TDevice;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.Nullable;

public class SecondCommentsListAdapter extends BaseListAdapter<CommentEntity> {

    /**
     * Only widens who sees the delete item in ReplyClickListener; it does not affect the reply
     * permission check in ReplyMenuListener.
     */
    private boolean canManage;
    /**
     * Sent with every delete request built in ReplyMenuListener.
     */
    private String projectId;
    /**
     * Lets the project owner post a reply event for any reply, alongside the authors of the reply
     * and of its parent comment.
     */
    private boolean isProjectOwner;

    public SecondCommentsListAdapter(AdapterHost adapterHost, boolean canManage, String
            projectId, boolean isProjectOwner) {
        super(adapterHost, 2);
        this.canManage = canManage;
        this.projectId = projectId;
        this.isProjectOwner = isProjectOwner;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout, so viewType is ignored; attachToRoot is false because
        // RecyclerView attaches the view itself.
        return new CommentViewHolder(inflater.inflate(R.layout.item_all_comments, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final CommentEntity entity, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        ImageLoader.load(entity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/66/h/66",
                commentViewHolder.avatar);
        commentViewHolder.name.setText(entity.getNickName());
        commentViewHolder.time.setText(DateUtils.formatTime(context, entity.getCreateTime()));
        commentViewHolder.content.setText(entity.getComment());
        // New listeners are created on every bind and replace those of the holder's previous item,
        // so each captures the current entity and the position at bind time, which later
        // notifyItemChanged calls reuse.
        commentViewHolder.replyIcon.setOnClickListener(new CommentClickListener(entity, position));
        commentViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUserCenter(entity.getUserId());
            }
        });
        commentViewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openUserCenter(entity.getUserId());
            }
        });
        // A null list and an empty list both hide the reply block, and seeMore is hidden in both
        // branches, so every reply is drawn in full.
        if (entity.getReplyList() != null && entity.getReplyList().size() > 0) {
            commentViewHolder.replyLayout.setVisibility(View.VISIBLE);
            int i = entity.getReplyList().size();
            commentViewHolder.seeMore.setVisibility(View.GONE);
            addReplies(commentViewHolder.replyLayout, entity, i, position);
        } else {
            commentViewHolder.replyLayout.setVisibility(View.GONE);
            commentViewHolder.seeMore.setVisibility(View.GONE);
        }
    }

    private void addReplies(LinearLayout layout, final CommentEntity entity, final int
            itemCount, int position) {
        // Holders are recycled, so rows from an earlier item must be cleared first or they would
        // stay and the new rows would be appended after them.
        layout.removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            // Inflated with a null parent, so the root's layout attributes are dropped and addView
            // applies the LinearLayout's default params.
            View view = View.inflate(context, R.layout.item_replay_second, null);
            final TextView replayContent = (TextView) view.findViewById(R.id.tv_second_comments);
            final ReplyListInfo replyInfo = entity.getReplyList().get(i);
            // The row as a whole opens the reply menu, while taps on a nickname go to that
            // nickname's span.
            replayContent.setOnClickListener(new ReplyClickListener(replyInfo, entity, position));
            // A reply missing either the reply nickname or the reply user id gets one linked name
            // from comment_002; otherwise comment_003 is used and two names are linked.
            if (TextUtils.isEmpty(replyInfo.getReplyNickName()) || TextUtils.isEmpty(replyInfo
                    .getReplyUserId())) {
                String commentString = context.getString(R.string.comment_002, replyInfo
                        .getNickName(), replyInfo.getComment());
                SpannableString msp = new SpannableString(commentString);
                ClickableSpan nickNameClick = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AppRouter.openUserCenter(replyInfo.getUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                };
                // Assumes the formatted text starts with the nickname, so characters 0 up to its
                // length become the link.
                msp.setSpan(nickNameClick, 0, replyInfo.getNickName().length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                replayContent.setText(msp);
            } else {
                String commentString = context.getString(R.string.comment_003, replyInfo
                        .getNickName(), replyInfo.getReplyNickName(), replyInfo.getComment());
                SpannableString msp = new SpannableString(commentString);
                ClickableSpan nickNameClick = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AppRouter.openUserCenter(replyInfo.getUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                };
                ClickableSpan replyNickNameClick = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AppRouter.openUserCenter(replyInfo.getReplyUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                };
                msp.setSpan(nickNameClick, 0, replyInfo.getNickName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // These offsets come from the nickname lengths, not from the formatted text:
                // nicknames "Ann" and "Bob" give the span 6 to 10. It lines up with the reply
                // nickname only when comment_003 places it at exactly that offset.
                msp.setSpan(replyNickNameClick, replyInfo.getNickName().length() + 3,
                        replyInfo.getNickName().length() + 4 + replyInfo.getReplyNickName()
                                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                replayContent.setText(msp);
            }
            // Without LinkMovementMethod the ClickableSpans would still be drawn but would never
            // receive taps.
            replayContent.setMovementMethod(LinkMovementMethod.getInstance());
            layout.addView(view);
        }
    }

    /**
     * SecondCommentsListAdapter_ViewBinding forwards debounced clicks on both ids to this method.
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

    /**
     * Looks up each child view once per holder, so later binds need no findViewById calls.
     */
    private static class CommentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        TextView name;
        ImageView replyIcon;
        TextView time;
        TextView content;
        LinearLayout replyLayout;
        TextView seeMore;

        CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_comment_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_comment_name);
            replyIcon = (ImageView) itemView.findViewById(R.id.iv_reply);
            time = (TextView) itemView.findViewById(R.id.tv_comment_time);
            content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_replay_content);
            seeMore = (TextView) itemView.findViewById(R.id.tv_see_more_comments);
        }
    }

    /**
     * Keeps the reply, its parent comment and the bind-time position for the menu it opens.
     */
    private class ReplyClickListener implements View.OnClickListener {
        ReplyListInfo replyInfo;
        CommentEntity comment;
        int position;

        ReplyClickListener(ReplyListInfo replyInfo, CommentEntity comment, int position) {
            this.replyInfo = replyInfo;
            this.comment = comment;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Logs the reply's parent, project and user ids together with the parent comment's
            // user before any login check.
            Log.e("replyInfo", "一级评论ID： " + replyInfo.getParentId() + " 项目ID： " +
                    replyInfo.getProId() + " 被回复人ID：" + replyInfo.getUserId() +
                    " " + replyInfo.getNickName() + " 一级评论用户ID " + comment
                    .getUserId() + " " + comment.getNickName());
            // Logged-out users get the login dialog and no menu.
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(context);
                return;
            }
            // The delete item is added for an account type of 2, for the reply's author, for the
            // parent comment's author, or when canManage is set. Other users get only the first
            // two items, so indices 0 and 1 mean the same in both menus.
            if (UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance()
                    .getUserId()).getAccountType() == 2 || replyInfo.getUserId().equals
                    (SessionManager.getInstance().getUserId()) ||
                    comment.getUserId().equals(SessionManager
                    .getInstance().getUserId()) || canManage) {
                new ActionSheet().addItem(R.string.comment_012).addItem(R.string.common_copy)
                        .addItem(R.string.common_delete).setCancelEnabled(true)
                        .setOnActionListener(new ReplyMenuListener(comment, replyInfo, position))
                        .showInActivity();
            } else {
                new ActionSheet().addItem(R.string.comment_012).addItem(R.string.common_copy)
                        .setCancelEnabled(true)
                        .setOnActionListener(new ReplyMenuListener(comment, replyInfo, position))
                        .showInActivity();
            }
        }
    }

    /**
     * Handles the menu built by ReplyClickListener. The value of which is the tapped item's index
     * in the order the items were added: 0 for comment_012, 1 for copy, 2 for delete.
     */
    private class ReplyMenuListener implements ActionSheet.OnActionSheetListener {
        private CommentEntity comment;
        private ReplyListInfo reply;
        private int position;


        public ReplyMenuListener(CommentEntity entity, ReplyListInfo reply, int position) {
            comment = entity;
            this.reply = reply;
            this.position = position;
        }

        @Override
        public void onItemClick(ActionSheet actionSheet, int which, @Nullable Object item) {
            if (which == 0) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    // Posting the reply event is further limited to the project owner and to the
                    // authors of the reply or of its parent comment; everyone else gets the
                    // error_tip_034 toast.
                    if (isProjectOwner || reply.getUserId().equals(SessionManager.getInstance()
                            .getUserId()) || comment.getUserId().equals(SessionManager
                            .getInstance().getUserId())) {
                        EventBus.getDefault().post(new ReplySecondCommentEvent(1, reply.getParentId(),
                                reply.getUserId(), comment.getUserId(), reply
                                .getNickName(), reply.getId(), position));
                    } else {
                        ToastUtils.showToastRes(R.string.error_tip_034);
                    }
                } else {
                    LoginHelper.showLoginRequiredDialog(context);
                }
            } else if (which == 2) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    // The request is built by ApiRequests2.getCommentByUser from the reply id, the
                    // project id and the reply user id; the list changes only inside onSuccess.
                    HttpRequest request = ApiRequests2.getCommentByUser(reply.getId(), projectId,
                            reply.getUserId());
                    request.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest httpRequest, Object object) {
                            // Removes the reply object from the parent's list in place, rebinds
                            // the saved position so addReplies rebuilds the rows without it, then
                            // posts a CommentCountEvent built with 2 and 1.
                            comment.getReplyList().remove(reply);
                            notifyItemChanged(position);
                            EventBus.getDefault().post(new ProjDetailContentFragment
                                    .CommentCountEvent(2, 1));
                        }
                    });
                    request.execute();
                } else {
                    LoginHelper.showLoginRequiredDialog(context);
                }
            } else if (which == 1) {
                // Copying is the one action that needs no login check.
                TDevice.copyTextToBoard(reply.getComment());
            }
        }
    }

    /**
     * Starts a reply to a top-level comment from its reply icon.
     */
    private class CommentClickListener implements View.OnClickListener {
        CommentEntity comment;
        int position;

        CommentClickListener(CommentEntity comment, int position) {
            this.comment = comment;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Log.e("replyInfo", "一级评论ID： " + comment.getId() + " 项目ID： " +
                    comment.getProId() + " 被回复人ID：" + comment.getUserId() +
                    " " + comment.getNickName() + " 一级评论用户ID " + comment
                    .getUserId() + " " + comment.getNickName());
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(context);
                return;
            }
            // The comment's id fills both id slots and its user id fills both user slots, so the
            // event points at the comment itself rather than at a reply.
            EventBus.getDefault().post(new ReplySecondCommentEvent(1, comment.getId(), comment
                    .getUserId(), comment.getUserId(), comment.getNickName(), comment.getId(),
                    position));
        }
    }

}
