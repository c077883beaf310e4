/*
 * Pairs a mobile number with a captcha as plain strings; neither setter checks the format or
 * length of its input.
 */
package com.renmevik.oswn_android.bean.request;

public class FastLoginEntity {
    private String captcha;
    private String mobile;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
