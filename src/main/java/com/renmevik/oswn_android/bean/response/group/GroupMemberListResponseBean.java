/*
 * Holds one group member row: identity type, user id, nickname, avatar, a joined value and an
 * isNowSelect selection flag. Each setter assigns one field and returns this, so a row can be
 * built in one chained expression.
 */
package com.renmevik.oswn_android.bean.response.group;

public class GroupMemberListResponseBean {
    private int identityType;
    private String userId;
    private String nickname;
    private int isJoined;
    private String avatar;

    /**
     * Selection flag kept beside the member data; it stays false until setNowSelect is called.
     */
    private boolean isNowSelect;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Exposes the userId field under the name getId; setId writes the same field.
     */
    public String getId() {
        return userId;
    }

    public int getIdentityType() {
        return identityType;
    }

    public int getIsJoined() {
        return isJoined;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return isJoined;
    }

    public boolean isNowSelect() {
        return isNowSelect;
    }

    public GroupMemberListResponseBean setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public GroupMemberListResponseBean setId(String userId) {
        this.userId = userId;
        return this;
    }

    public GroupMemberListResponseBean setIdentityType(int identityType) {
        this.identityType = identityType;
        return this;
    }

    public GroupMemberListResponseBean setIsJoined(int isJoined) {
        this.isJoined = isJoined;
        return this;
    }

    public GroupMemberListResponseBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public GroupMemberListResponseBean setNowSelect(boolean nowSelect) {
        isNowSelect = nowSelect;
        return this;
    }
}
