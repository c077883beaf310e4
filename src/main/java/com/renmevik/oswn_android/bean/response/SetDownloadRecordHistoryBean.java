package com.renmevik.oswn_android.bean.response;

/**
 * One past request to download an event's records: what was asked for, the phone and mail it
 * was sent to, and when.
 */
public class SetDownloadRecordHistoryBean {

    private String content;
    private String tel;
    private String mail;
    private long createTime;

    public String getContent() {
        return content;
    }

    public String getTel() {
        return tel;
    }

    public String getMail() {
        return mail;
    }

    public long getCreateTime() {
        return createTime;
    }
}
