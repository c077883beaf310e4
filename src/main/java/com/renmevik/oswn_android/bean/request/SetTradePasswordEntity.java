/*
 * Write-only holder for a new password and its confirmation; the class never compares the two.
 */
package com.renmevik.oswn_android.bean.request;

public class SetTradePasswordEntity {
    // confirmPassword (string, optional) - 确认密码,
    // newPassword (string, optional) - 密码

    private String confirmPassword;
    private String newPassword;

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    /**
     * Named setPassword, but it writes newPassword.
     */
    public void setPassword(String password) {
        this.newPassword = password;
    }
}
