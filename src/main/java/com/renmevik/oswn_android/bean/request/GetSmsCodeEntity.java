/*
 * Write-only request holding a phone number and three geetest_-prefixed strings. There are no
 * getters, so the values can only be read by reflection or a serializer.
 */
package com.renmevik.oswn_android.bean.request;

public class GetSmsCodeEntity {
    private String geetest_challenge;
    private String geetest_seccode;
    private String geetest_validate;
    private String phone;

    /**
     * Writes the geetest_challenge field despite the shorter method name; callers must use this
     * exact spelling.
     */
    public void setGeetest_challeng(String geetest_challenge) {
        this.geetest_challenge = geetest_challenge;
    }

    public void setGeetest_seccode(String geetest_seccode) {
        this.geetest_seccode = geetest_seccode;
    }

    public void setGeetest_validate(String geetest_validate) {
        this.geetest_validate = geetest_validate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
