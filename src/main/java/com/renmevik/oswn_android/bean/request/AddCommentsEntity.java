/*
 * A request body pairing comment text with a project id; neither setter checks for null or empty
 * values.
 */
package com.renmevik.oswn_android.bean.request;

public class AddCommentsEntity {
    /**
     * 评论内容
     */
    private String comment;
    /**
     * 项目ID
     */
    private String proId;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}
