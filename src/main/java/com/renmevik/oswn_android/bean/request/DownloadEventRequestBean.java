/*
 * Carries an actId with tel, mail, content and remark strings in one request. The contact fields
 * are independent: nothing here requires either tel or mail to be set, and each setter stores its
 * argument unchanged, including null or empty strings.
 */
package com.renmevik.oswn_android.bean.request;

public class DownloadEventRequestBean {
    private String actId;
    private String tel;
    private String mail;
    private String content;
    private String remark;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
