/*
 * Carries username, password, rePassword and smsCode strings. The field names differ from
 * EditPwdEntity, with rePassword in place of confirmPassword, so code that copies values between
 * these types must map the names by hand. No check here compares password with rePassword.
 */
package com.renmevik.oswn_android.bean.request;

public class ResetPwdEntity {
    private String username;
    private String password;
    private String rePassword;
    private String smsCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRePassword() {
        return rePassword;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
