/*
 * Holds a sales user's audit time, avatar, nickname, sales user id and phone number, with plain
 * accessors and no validation.
 */
package com.renmevik.oswn_android.bean.response.me;

public class MySellNextBean {

    /**
     * A long that stays 0 until set. Each String field here stays null until its setter runs.
     */
    private long auditTime;
    private String avatar;
    private String nickname;
    private String salesUserId;
    private String tel;

    public MySellNextBean() {
    }

    public long getAuditTime() {
        return auditTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSalesUserId() {
        return salesUserId;
    }

    public String getTel() {
        return tel;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSalesUserId(String salesUserId) {
        this.salesUserId = salesUserId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
