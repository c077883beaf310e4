/*
 * Holds identityCard, realName, mobile and captcha strings for one verification form. It is
 * Serializable, so the whole form can be passed between components as a single object. The setters
 * store their input without any checks.
 */
package com.renmevik.oswn_android.bean.request;

public class CertificationEntity implements java.io.Serializable {
    private String identityCard;
    private String realName;
    private String mobile;
    private String captcha;

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
