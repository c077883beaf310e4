/*
 * Write-only, fluent request for a group comment, holding comment text, parent, project, reply-to
 * user, revise and author ids. Every setter returns this, so a request can be built in one chained
 * expression. With no getters, fields are read only by reflection or a serializer, and any field
 * that is never set stays null.
 */
package com.renmevik.oswn_android.bean.request;

public class GroupCommentRequestBase {
    private String comment;
    private String parentId;
    private String proId;
    private String replyUserId;
    private String reviseId;
    private String userId;

    public GroupCommentRequestBase setComment(String comment) {
        this.comment = comment;
        return this;
    }

    /**
     * The parent and reply-user ids can be left null, as no check here requires them.
     */
    public GroupCommentRequestBase setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public GroupCommentRequestBase setProId(String proId) {
        this.proId = proId;
        return this;
    }

    public GroupCommentRequestBase setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
        return this;
    }

    public GroupCommentRequestBase setReviseId(String reviseId) {
        this.reviseId = reviseId;
        return this;
    }

    public GroupCommentRequestBase setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
