/*
 * Request body that upWeb fills after a cloud upload succeeds and passes to the attachment upload
 * call; it offers only chained setters.
 */
package com.renmevik.oswn_android.bean.response.group;

/**
 * 描述：群文件上传服务器bean
 */
public class GroupFileUpLoadBean {

    private String projectId;
    /**
     * Full address of the stored file: the token domain, a slash, then the storage key.
     */
    private String attachUrl;
    private String attachName;
    private String attachType;
    private long attachSize;

    public GroupFileUpLoadBean setAttachName(String attachName) {
        this.attachName = attachName;
        return this;
    }

    public GroupFileUpLoadBean setAttachSize(long attachSize) {
        this.attachSize = attachSize;
        return this;
    }

    public GroupFileUpLoadBean setAttachType(String attachType) {
        this.attachType = attachType;
        return this;
    }

    public GroupFileUpLoadBean setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
        return this;
    }

    public GroupFileUpLoadBean setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }
}
