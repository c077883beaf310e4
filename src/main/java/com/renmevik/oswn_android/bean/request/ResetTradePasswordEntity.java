/*
 * Carries a captcha with a new password and its confirmation; unlike EditTradePasswordEntity it
 * holds no original password. The setters store the strings as given without comparing them.
 */
package com.renmevik.oswn_android.bean.request;

public class ResetTradePasswordEntity {
    private String captcha;
    private String newPassword;
    private String confirmPassword;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
