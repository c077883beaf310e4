package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class CommentEntity {
    private List<ReplyListInfo> replyList;
    private String id;
    private String userId;
    private String nickName;
    private String comment;
    private String avatar;
    private long createTime;
    private String proId;

    public List<ReplyListInfo> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListInfo> replyList) {
        this.replyList = replyList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}
