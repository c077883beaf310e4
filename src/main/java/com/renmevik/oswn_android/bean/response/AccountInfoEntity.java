package com.renmevik.oswn_android.bean.response;

public class AccountInfoEntity implements java.io.Serializable {
    private String email;
    private String phone;
    private int haspassword;
    private String qq;
    private String weibo;
    private String weixin;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getHaspassword() {
        return haspassword;
    }

    public void setHaspassword(int haspassword) {
        this.haspassword = haspassword;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
