/*
 * Write-only holder for a comment text plus five ID strings; nothing in the class reads them back.
 */
package com.renmevik.oswn_android.bean.request;

public class ReplyCommentInfoEntity {
    private String comment;
    private String parentId;
    private String proId;
    private String replyUserId;
    private String reviseId;
    private String userId;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    /**
     * Unlike the other setters, this one returns this, so it can be chained, for example new
     * ReplyCommentInfoEntity().setReviseId(id). The rest return void.
     */
    public ReplyCommentInfoEntity setReviseId(String reviseId) {
        this.reviseId = reviseId;
        return this;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
