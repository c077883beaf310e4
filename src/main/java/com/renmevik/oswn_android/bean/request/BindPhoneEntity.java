/*
 * Carries a mobile number, captcha, operName, and a password with its confirmation, all as plain
 * strings. Nothing here compares password with confirmPassword or checks the captcha; each setter
 * stores its argument exactly as given, so any such check has to happen outside this object.
 */
package com.renmevik.oswn_android.bean.request;

public class BindPhoneEntity {
    private String mobile;
    private String captcha;
    private String operName;
    private String password;
    private String confirmPassword;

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

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
