/*
 * Holds a token and a refresh token, readable through getters only.
 */
package com.renmevik.oswn_android.bean;

public class UserDataInfo {
    private String refreshToken;

    private String token;

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }
}
