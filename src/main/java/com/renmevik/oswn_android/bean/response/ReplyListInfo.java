/*
 * Holds one reply as eight strings: its id, the comment text, a parentId, a proId and two user
 * pairs (userId with nickName, replyUserId with replyNickName). It implements Serializable, and
 * since every field is a String the default serialization covers them all, so a whole instance can
 * be stored or passed where a Serializable is accepted.
 */
package com.renmevik.oswn_android.bean.response;

public class ReplyListInfo implements java.io.Serializable {
    private String replyNickName;
    private String comment;
    /**
     * userId and nickName are stored independently of each other; changing one never updates the
     * other.
     */
    private String userId;
    private String nickName;
    private String replyUserId;
    /**
     * parentId and id are free strings; nothing here links one reply to another or checks that a
     * parent exists.
     */
    private String parentId;
    private String proId;
    private String id;

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
