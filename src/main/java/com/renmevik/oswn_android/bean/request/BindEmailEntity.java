/*
 * Carries an email address and password pair as plain strings; neither setter validates or trims
 * its input.
 */
package com.renmevik.oswn_android.bean.request;

public class BindEmailEntity {
    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
