package com.renmevik.oswn_android.bean.response.group;

/**
 * Write-only builder-style bean; no getters.
 */
public class GroupNoticeSubResponseBean {
    private String smallImg;
    private String notice;
    private String projectId;

    /**
     * Stores into projectId; there is no separate id field.
     */
    public void setId(String id) {
        this.projectId = id;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public GroupNoticeSubResponseBean setSmallImg(String smallImg) {
        this.smallImg = smallImg;
        return this;
    }


}
