/*
 * Carries an original password, a new one and its confirmation. Nothing here checks that
 * newPassword equals confirmPassword or that it differs from originalPassword; the setters store
 * each string as given.
 */
package com.renmevik.oswn_android.bean.request;

public class EditPwdEntity {
    private String originalPassword;
    private String newPassword;
    private String confirmPassword;

    public String getOriginalPassword() {
        return originalPassword;
    }

    public void setOriginalPassword(String originalPassword) {
        this.originalPassword = originalPassword;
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
