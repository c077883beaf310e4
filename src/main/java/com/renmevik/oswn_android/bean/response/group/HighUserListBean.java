/*
 * Holds one user entry of a group listing: avatar, nickname, identity and auth codes, join time
 * and order index, all read through getters with no setters.
 */
package com.renmevik.oswn_android.bean.response.group;

public class HighUserListBean {

    private String avatar;
    private int identityType;
    private int isAuth;
    private int isFirstVisit;
    private String joinTime;
    private String nickname;
    /**
     * orderIndex and joinTime are kept as strings, and this class does no parsing or sorting of
     * them.
     */
    private String orderIndex;
    private String proNickname;
    private String userId;


    public String getAvatar() {
        return avatar;
    }

    public int getIdentityType() {
        return identityType;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public int getIsFirstVisit() {
        return isFirstVisit;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public String getProNickname() {
        return proNickname;
    }

    public String getUserId() {
        return userId;
    }
}
