/*
 * Binds top-level comments into list rows showing avatar, name, relative time, text and up to five
 * inline replies, each reply drawn as spannable text with tappable nicknames. The reply icon goes
 * through CommentClickListener, which posts a ReplyCommentEvent on EventBus for logged-in users. A
 * tap on a reply goes through ReplyClickListener, which opens an ActionSheet whose items
 * CommentMenuListener handles by index: 0 reply, 1 copy, 2 delete. Delete calls one of two
 * endpoints chosen by secondLevelDelete, and on success removes the reply from the comment's list
 * and rebinds that row. The permission flags given at construction decide which menu items appear
 * and which actions are allowed.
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
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.event.ReplyCommentEvent;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.TDevice;
import com.renmevik.oswn_android.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.Nullable;

/**
 * Rows come from BaseListAdapter, which calls createItemViewHolder and bindItem for each
 * CommentEntity.
 */
public class CommentAdapter extends BaseListAdapter<CommentEntity> {

    /**
     * Lets the reply menu offer delete to any user, and is passed on to the second-level comments
     * screen.
     */
    private boolean firstManager;
    /**
     * Id of the commented item; it is sent with delete requests and handed to the second-level
     * screen.
     */
    private String itemId;
    /**
     * Lets the user reply to any reply from the menu, and is passed to the second-level screen as
     * KEY_IS_SHOW_MANAGE.
     */
    private boolean projectManager;
    private String itemType;
    /**
     * Chooses the delete endpoint. It is read when delete is tapped, so a change through the
     * setter takes effect on the next delete.
     */
    private boolean secondLevelDelete;

    public void setSecondLevelDelete(boolean secondLevelDelete) {
        this.secondLevelDelete = secondLevelDelete;
    }

    public CommentAdapter(AdapterHost host, String id, boolean firstManager, boolean projectManager, String itemType, boolean secondLevelDelete) {
        super(host, 0x2);

        this.itemId = id;
        this.firstManager = firstManager;
        this.projectManager = projectManager;
        this.itemType = itemType;
        this.secondLevelDelete = secondLevelDelete;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflater.inflate(R.layout.item_all_comments, parent, false));
    }

    private static class CommentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        LinearLayout replyContainer;
        TextView seeMoreView;
        ImageView replyButton;

        CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_comment_avatar);
            nameView = itemView.findViewById(R.id.tv_comment_name);
            replyButton = itemView.findViewById(R.id.iv_reply);
            timeView = itemView.findViewById(R.id.tv_comment_time);
            contentView = itemView.findViewById(R.id.tv_comment_content);
            replyContainer = itemView.findViewById(R.id.ll_replay_content);
            seeMoreView = itemView.findViewById(R.id.tv_see_more_comments);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final CommentEntity comment, final int position) {

        CommentViewHolder viewHolder = (CommentViewHolder) holder;

        // The avatar URL is loaded with this processing suffix appended by ImageLoader.
        ImageLoader.load(comment.getAvatar(),
                "?imageMogr2/auto-orient/strip|imageView2/1/w/66/h/66", viewHolder.avatarView);

        viewHolder.nameView.setText(comment.getNickName());

        viewHolder.timeView.setText(DateUtils.formatTime(context, comment.getCreateTime()));

        viewHolder.contentView.setText(comment.getComment());

        // The listener captures the comment and its adapter position at bind time, and these are
        // later carried in the posted ReplyCommentEvent.
        viewHolder.replyButton.setOnClickListener(new CommentClickListener(comment, position));

        viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserCenter(comment.getUserId());
            }
        });

        viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserCenter(comment.getUserId());
            }
        });

        // Both branches set the visibility of the reply container and the "see more" view because
        // holders are recycled, and a row without replies could otherwise keep the views of an
        // earlier row.
        if (comment.getReplyList() != null && comment.getReplyList().size() > 0) {

            viewHolder.replyContainer.setVisibility(View.VISIBLE);

            int visibleCount = MAX_VISIBLE_REPLIES;

            // With more than MAX_VISIBLE_REPLIES replies, only the first five are drawn and the
            // label shows the hidden count. For example, 8 replies gives 5 rows and the number 3
            // in the comment_001 text.
            if (comment.getReplyList().size() > MAX_VISIBLE_REPLIES) {
                viewHolder.seeMoreView.setVisibility(View.VISIBLE);
                viewHolder.seeMoreView.setText(context.getString(R.string.comment_001, comment.getReplyList().size() - MAX_VISIBLE_REPLIES));
                viewHolder.seeMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full reply list by activity path through ActivityRouter,
                        // passing the whole comment plus the item id and both manager flags so the
                        // next screen applies the same permissions.
                        Intent intent = new Intent();
                        intent.putExtra("comment", comment);
                        intent.putExtra("intent_key_item_id", itemId);
                        intent.putExtra("isFirstManager", firstManager);
                        intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, projectManager);
                        ActivityRouter.getInstance().startActivity(".ui.activity.comments.SecondComments", intent);
                    }
                });
            } else {
                // With five or fewer replies, every reply is drawn and no "see more" is shown.
                visibleCount = comment.getReplyList().size();
                viewHolder.seeMoreView.setVisibility(View.GONE);
            }

            bindReplies(viewHolder.replyContainer, comment, visibleCount, position);

        } else {

            viewHolder.replyContainer.setVisibility(View.GONE);
            viewHolder.seeMoreView.setVisibility(View.GONE);

        }

    }

    /**
     * Rebuilds the reply rows from scratch for the first count entries of the comment's reply
     * list. count must not exceed the list size.
     */
    private  void bindReplies(LinearLayout replyContainer, final CommentEntity comment, int count, final int position) {

        // Clears the rows left by the previous binding of this recycled container, so replies
        // don't pile up across binds.
        replyContainer.removeAllViews();
        // Its length (1) is used in the end offset of the replied-to name span below.
        String spaceTag = " ";
        for (int i = 0; i < count; i++) {
            View replayView = View.inflate(context, R.layout.item_replay_second, null);
            TextView contentView = replayView.findViewById(R.id.tv_second_comments);
            final ReplyListInfo reply = comment.getReplyList().get(i);
            contentView.setOnClickListener(new ReplyClickListener(reply, comment, position));
            // If either the replied-to nickname or the replied-to user id is empty, the reply is
            // drawn in the two-argument format with only the author's name clickable. Otherwise
            // the three-argument format also makes the replied-to name clickable.
            if (TextUtils.isEmpty(reply.getReplyNickName()) || TextUtils.isEmpty(reply.getReplyUserId())) {
                String content = context.getString(R.string.comment_002,
                        reply.getNickName(),
                        reply.getComment());
                SpannableString ss = new SpannableString(content);
                ClickableSpan nickName = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AppRouter.openUserCenter(reply.getUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Only the colour is set, so the link-style underline that ClickableSpan
                        // normally draws is left out.
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                };
                // The span runs from 0 to the author's nickname length, so it requires the
                // formatted string to begin with the nickname.
                ss.setSpan(nickName, 0, reply.getNickName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(ss);
                // LinkMovementMethod is needed for the ClickableSpans to receive taps.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                String content = context.getString(R.string.comment_003,
                        reply.getNickName(),
                        reply.getReplyNickName(),
                        reply.getComment());
                SpannableString ss = new SpannableString(content);
                ClickableSpan nickName = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AppRouter.openUserCenter(reply.getUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                };
                ss.setSpan(nickName, 0, reply.getNickName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan replyName = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AppRouter.openUserCenter(reply.getReplyUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.comment_blue));
                    }
                };
                // The offsets assume the replied-to name starts three characters after the
                // author's nickname. For nickname "Ann" (3) and reply nickname "Bo" (2), the span
                // runs from 6 to 3+1+3+2 = 10.
                ss.setSpan(replyName, reply.getNickName().length() + 3,
                        reply.getNickName().length() + spaceTag.length() + 3 + reply.getReplyNickName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                contentView.setText(ss);
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            replyContainer.addView(replayView);
        }

    }


    /**
     * Handles the reply icon on a top-level comment. The comment's own id and author are used
     * where a reply would supply parent id, target user and reply id.
     */
    private class CommentClickListener implements View.OnClickListener {
        CommentEntity comment;
        int position;

        CommentClickListener(CommentEntity comment, int position) {
            this.comment = comment;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Log.e("replyInfo", "一级评论ID： " + comment.getId() + " 项目ID： " + comment.getProId()
                    + " 被回复人ID：" + comment.getUserId() + " " + comment.getNickName() + " 一级评论用户ID " + comment.getUserId() + " " + comment.getNickName());

            // Only logged-in users can reply. Anyone else gets the login dialog and no event is
            // posted.
            if (SessionManager.getInstance().isLoggedIn()) {
                EventBus.getDefault().post(
                        new ReplyCommentEvent(1, comment.getId(), comment.getUserId(),
                                comment.getUserId(), comment.getNickName(), comment.getId(), position));
            } else {
                //未登录 抛出登录界面
                LoginHelper.showLoginRequiredDialog(context);
            }
        }
    }

    /**
     * Handles a tap on an inline reply by showing an action menu. Delete is offered only to
     * privileged users.
     */
    private class ReplyClickListener implements View.OnClickListener {
        ReplyListInfo reply;
        CommentEntity comment;
        int position;

        ReplyClickListener(ReplyListInfo reply, CommentEntity comment, int position) {
            this.reply = reply;
            this.comment = comment;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Log.e("replyInfo", "一级评论ID： " + reply.getParentId() + " 项目ID： " + reply.getProId()
                    + " 被回复人ID：" + reply.getUserId() + " " + reply.getNickName() + " 一级评论用户ID "
                    + comment.getUserId() + " " + comment.getNickName());
            if (SessionManager.getInstance().isLoggedIn()) {
                // Reads the current user's cached account type. Type 2 is one of the conditions
                // that adds the delete item.
                int s = UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()).getAccountType();

                Log.e("type", s + "------------");

                // Delete appears when the account type is 2, when the user wrote the reply, when
                // the user wrote the top-level comment, or when firstManager is set. The item
                // order must match the indices handled in CommentMenuListener.
                if (s == 2 || reply.getUserId().equals(SessionManager.getInstance().getUserId()) ||
                        comment.getUserId().equals(SessionManager.getInstance().getUserId()) || firstManager) {
                    new ActionSheet()
                            .addItem(R.string.comment_012)
                            .addItem(R.string.common_copy)
                            .addItem(R.string.common_delete)
                            .setCancelEnabled(true)
                            .setOnActionListener(new CommentMenuListener(comment, reply, position))
                            .showInActivity();
                } else {
                    // The shorter sheet has no index 2, so delete can't be reached from it.
                    new ActionSheet()
                            .addItem(R.string.comment_012)
                            .addItem(R.string.common_copy)
                            .setCancelEnabled(true)
                            .setOnActionListener(new CommentMenuListener(comment, reply, position))
                            .showInActivity();
                }
            } else {
                //未登录 抛出登录界面
                LoginHelper.showLoginRequiredDialog(context);
            }
        }
    }

    /**
     * Carries the comment, the reply and the adapter row position from the tap into the menu
     * callback.
     */
    private class CommentMenuListener implements ActionSheet.OnActionSheetListener {
        private CommentEntity comment;
        private int position;
        private ReplyListInfo reply;

        public CommentMenuListener(CommentEntity comment, ReplyListInfo reply, int position) {
            this.comment = comment;
            this.reply = reply;
            this.position = position;
        }

        @Override
        public void onItemClick(ActionSheet actionSheet, int position, @Nullable Object item) {

            if (position == 0) {
                if (SessionManager.getInstance().isLoggedIn()) {
                    // Replying to a reply needs projectManager or authorship of the reply or of
                    // its top-level comment. Otherwise an error toast is shown and no event is
                    // posted.
                    if (projectManager || reply.getUserId().equals(SessionManager.getInstance().getUserId()) ||
                            comment.getUserId().equals(SessionManager.getInstance().getUserId())) {
                        EventBus.getDefault()
                                .post(new ReplyCommentEvent(1, reply.getParentId(), reply.getUserId(), comment.getUserId(), reply.getNickName(), reply.getId(), this.position));
                    } else {
                        ToastUtils.showToastRes(R.string.error_tip_034);
                    }
                } else {
                    LoginHelper.showLoginRequiredDialog(context);
                }
            } else if (position == 2) {

                /* 二次删除执行不同的接口 */
                if (SessionManager.getInstance().isLoggedIn()) {

                    // Both branches remove the reply locally only after the server reports
                    // success, then rebind the stored row so bindReplies redraws without it.
                    if (secondLevelDelete) {

                        OswnRequest request = ProjectApi.deleteReviseComment(reply.getId(), reply.getUserId(), itemId);

                        request.setShowLoading(true)
                                .setListener(new HttpCallback() {

                                    @Override
                                    public void onSuccess(HttpRequest req, Object rsp) {
                                        comment.getReplyList().remove(reply);
                                        // Rebinding recomputes the "see more" count and the
                                        // visible replies from the shortened list.
                                        getOwner().notifyItemChanged(CommentAdapter.CommentMenuListener.this.position);
                                        // Posts a count update so the detail fragment can adjust
                                        // its displayed comment count. The arguments here differ
                                        // from those in the article branch.
                                        EventBus.getDefault().post(new ProjDetailContentFragment.CommentCountEvent(4, 1));
                                    }
                                });

                        request.execute();

                    } else {
                        OswnRequest request = ApiRequests2.deleteArticleComment( reply.getId(), itemId, reply.getUserId());
                        request.setShowLoading(true)
                                .setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest req, Object rsp) {
                                        comment.getReplyList().remove(reply);
                                        getOwner().notifyItemChanged(CommentAdapter.CommentMenuListener.this.position);
                                        EventBus.getDefault().post(new ProjDetailContentFragment.CommentCountEvent(2, 1));
                                    }
                                });

                        request.execute();

                    }

                } else {
                    LoginHelper.showLoginRequiredDialog(context);
                }

            } else if (position == 1) {
                // Index 1 copies the reply text to the clipboard, with no login check.
                TDevice.copyTextToBoard(reply.getComment());
            }

        }

        private CommentAdapter getOwner() {
            return CommentAdapter.this;
        }

    }

    /**
     * Cap on inline replies per row. Past this the "see more" link opens the full list.
     */
    private static final int MAX_VISIBLE_REPLIES = 5;
}
