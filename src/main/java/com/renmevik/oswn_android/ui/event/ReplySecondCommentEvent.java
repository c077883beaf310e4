/*
 * Holds the same reply data as ReplyCommentEvent, for replies to second-level comments: a what
 * code for EventBusEvent, parent comment id, replied-to user id, user id and name, message id and
 * item position, fixed at construction and exposed through getters.
 */
package com.renmevik.oswn_android.ui.event;

import com.fenmeren.app.EventBusEvent;

/**
 *
 * 回复二级评论的事件
 *
 */
public class ReplySecondCommentEvent extends EventBusEvent {

    /**
     * 回复二级评论
     */
    public static final int WHAT_REPLY = 1;

    private String mParentId;   //预评论的评论id
    private String mUserName;   //用户名
    private String mUserId;     //用户Id
    private String mReplyUserId;//回复的评论用户Id
    private String mMsgId;      //回复的消息id
    private int mPosition;      //item的位置
    /**
     * WHAT_REPLY has the same value as in ReplyCommentEvent, so the what code alone does not tell
     * the two events apart; note that replyUserId precedes userId in the arguments.
     */
    public ReplySecondCommentEvent(int what, String parentId, String replyUserId, String userId, String userName, String id, int position) {
        super(what);
        mUserId = userId;
        mReplyUserId = replyUserId;
        mParentId = parentId;
        mUserName = userName;
        mMsgId = id;
        mPosition = position;
    }

    /**
     * 获取回复的消息Id
     * @return
     */
    public String getmMsgId() {
        return mMsgId;
    }

    /**
     * 获取该条项目索引列表的位置
     * @return
     */
    public int getPosition() {
        return mPosition;
    }

    public String getParentId() {
        return mParentId;
    }

    public String getReplyUserId() {
        return mReplyUserId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

}
