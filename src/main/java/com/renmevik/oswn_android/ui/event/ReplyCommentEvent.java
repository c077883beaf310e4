/*
 * Carries the data for replying to a comment through the event bus: a what code passed to
 * EventBusEvent, plus the parent comment id, replied-to user id, user id and name, message id and
 * item position, all set once in the constructor and read through getters.
 */
package com.renmevik.oswn_android.ui.event;

import com.fenmeren.app.EventBusEvent;

public class ReplyCommentEvent extends EventBusEvent {

    /**
     * 添加评论
     */
    public static final int WHAT_REPLY = 1;

    private String mParentId;   //预评论的评论id
    private String mUserName;   //用户名
    private String mUserId;     //用户Id
    private String mReplyUserId;//回复的评论用户Id
    private String mMsgId;      //回复的消息id
    private int mPosition;      //item的位置
    /**
     * Argument order differs from field order: replyUserId comes before userId, and the id
     * argument is stored as the message id.
     */
    public ReplyCommentEvent(int what, String parentId, String replyUserId, String userId, String userName, String id, int position) {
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
