/*
 * Wraps a code, a message and a UserDataInfo payload. All three are read through getters only, and
 * datas stays null until it is filled.
 */
package com.renmevik.oswn_android.bean;

public class UserInfoEntity {
    private UserDataInfo datas;

    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public UserDataInfo getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }

}
