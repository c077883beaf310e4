/*
 * Plain holder for one record's content, mail, tel and createTime. There is a getter and setter
 * per field and no checks or defaults, so unset strings stay null and createTime stays 0.
 */
package com.renmevik.oswn_android.bean.response;

public class SetDownloadRecordHistoryBean {
    private String content;
    private String mail;
    private long createTime;
    private String tel;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
