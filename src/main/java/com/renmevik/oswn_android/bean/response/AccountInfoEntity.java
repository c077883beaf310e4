/*
 * Account snapshot with email and phone as UserBaseInfoTagEntity values, a password flag and three
 * SocialAccount entries. None of the nested objects is created here, so readers must null-check
 * each one before use. The class is Serializable, so the whole tree can be written out in one go.
 * That works only while every non-null nested UserBaseInfoTagEntity is serializable too; otherwise
 * the write throws NotSerializableException.
 */
package com.renmevik.oswn_android.bean.response;

import com.renmevik.oswn_android.bean.UserBaseInfoTagEntity;

import java.io.Serializable;

/**
 * 账号与安全：绑定的手机号、邮箱（各带公开状态），是否设置了密码，以及三个社交账号的绑定状态
 */
public class AccountInfoEntity implements Serializable {
    private UserBaseInfoTagEntity email;
    private UserBaseInfoTagEntity phone;
    private boolean haspassword;
    private SocialAccount qq;
    private SocialAccount weibo;
    private SocialAccount weixin;

    public UserBaseInfoTagEntity getEmail() {
        return email;
    }

    public void setEmail(UserBaseInfoTagEntity email) {
        this.email = email;
    }

    public UserBaseInfoTagEntity getPhone() {
        return phone;
    }

    public void setPhone(UserBaseInfoTagEntity phone) {
        this.phone = phone;
    }

    /**
     * Returns false until setHaspassword(true) is called.
     */
    public boolean getHaspassword() {
        return haspassword;
    }

    public void setHaspassword(boolean haspassword) {
        this.haspassword = haspassword;
    }

    public SocialAccount getQq() {
        return qq;
    }

    public void setQq(SocialAccount qq) {
        this.qq = qq;
    }

    public SocialAccount getWeibo() {
        return weibo;
    }

    public void setWeibo(SocialAccount weibo) {
        this.weibo = weibo;
    }

    public SocialAccount getWeixin() {
        return weixin;
    }

    public void setWeixin(SocialAccount weixin) {
        this.weixin = weixin;
    }

    /**
     * 一个社交账号：是否已绑定，绑定的昵称
     */
    public static class SocialAccount implements Serializable {
        private boolean binded;
        private String nickname;

        /**
         * isbinded and getBinded read the same field, so either name gives the one flag, and
         * setBinded changes what both return.
         */
        public boolean isbinded() {
            return binded;
        }

        public boolean getBinded() {
            return binded;
        }

        public void setBinded(boolean binded) {
            this.binded = binded;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
