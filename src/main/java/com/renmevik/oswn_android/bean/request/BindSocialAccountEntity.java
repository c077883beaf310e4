/*
 * Carries one social account binding: bindId, openId and nickname strings plus an int platType.
 * platType is primitive, so an instance whose setter was never called holds 0 rather than an
 * absent value.
 */
package com.renmevik.oswn_android.bean.request;

public class BindSocialAccountEntity {
    private String bindId;
    private int platType;
    private String nickname;
    private String openId;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public int getPlatType() {
        return platType;
    }

    public void setPlatType(int platType) {
        this.platType = platType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
