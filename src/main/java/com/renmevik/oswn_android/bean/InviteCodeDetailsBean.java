/*
 * Read-only holder of an invite code, its int status and a nickname, with getters only.
 */
package com.renmevik.oswn_android.bean;

public class InviteCodeDetailsBean {
    private String code;
    private int status;
    private String nickname;

    public String getCode() {
        return code;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }
}
