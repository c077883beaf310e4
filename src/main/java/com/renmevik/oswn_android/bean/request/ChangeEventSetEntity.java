/*
 * Holds the editable settings of one event, keyed by id: actName, sponsor, and the contact fields
 * linkName, mail, tel, wechat and qq, all as strings. Every field is independent, defaults to null
 * and is stored exactly as given. A caller that changes a single field and then hands over the
 * whole object must first fill the other fields from their current values, or those fields stay
 * null.
 */
package com.renmevik.oswn_android.bean.request;

public class ChangeEventSetEntity {
    private String wechat;
    private String qq;
    private String id;
    private String actName;
    private String sponsor;
    private String linkName;
    private String mail;
    private String tel;

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
