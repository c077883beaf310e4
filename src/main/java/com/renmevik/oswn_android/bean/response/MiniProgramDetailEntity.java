/*
 * Describes one mini program by appid, appImg, appSignature, nickName and qrcodeUrl; all five are
 * strings stored and returned as given, null until their setter runs.
 */
package com.renmevik.oswn_android.bean.response;

public class MiniProgramDetailEntity {
    private String appid;
    private String appImg;
    private String appSignature;
    private String nickName;
    /**
     * Kept as a plain String; nothing here checks that it is a well-formed URL.
     */
    private String qrcodeUrl;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppImg() {
        return appImg;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
}
