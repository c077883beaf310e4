/*
 * Describes one project member, manager or actor, with identity, display, role, activity and
 * follow fields, and moves it across Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same eighteen fields in the same order, with booleans as single
 * bytes, and CREATOR connects the two. ProjectBaseInfoEntity relies on that CREATOR to rebuild its
 * managers and actors lists. Several setters return this for chaining; the rest return void.
 */
package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Desc 项目成员（管理者和演员列表）
 */
public class ProjectMembersInfo extends SingleSelectEntity implements Parcelable {

    private String id;
    private String userId;
    private String nickname;
    private String username;
    private String avatar;
    private String extra;
    private String intro;
    private int orderIndex;
    /**
     * Selection state is parceled too, so a checked member stays checked after passing through a
     * Parcel.
     */
    private boolean isChecked;
    private int role; // 0:普通项目成员；1：管理员；2：项目演员；3：普通成员；4：活动演员;5：活动管理员

    private boolean isJoined; //是否已加入售卖活动

    private String orderId; //参与活动Id
    /**
     * hasAttentioned and followed are separate flags, each with its own getter and setter; setting
     * one leaves the other unchanged.
     */
    private boolean hasAttentioned;
    private boolean followed;
    private int isSigned;
    private int isCertification;
    private int accountType;    // 用户帐号类型 0：个人 1：企业（学校）用户
    private int isAuth;

    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields declared in this class; anything inherited from SingleSelectEntity is
     * not written here. Adding a field means adding a write here and a read at the same position
     * in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeString(this.extra);
        dest.writeString(this.intro);
        dest.writeInt(this.orderIndex);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.role);
        dest.writeByte(this.isJoined ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderId);
        dest.writeByte(this.hasAttentioned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isSigned);
        dest.writeInt(this.isCertification);
        dest.writeInt(this.accountType);
        dest.writeInt(this.isAuth);
    }

    public ProjectMembersInfo() {
    }

    /**
     * Reads in the write order; a byte of 0 becomes false and any other byte becomes true.
     */
    protected ProjectMembersInfo(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.nickname = in.readString();
        this.username = in.readString();
        this.avatar = in.readString();
        this.extra = in.readString();
        this.intro = in.readString();
        this.orderIndex = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.role = in.readInt();
        this.isJoined = in.readByte() != 0;
        this.orderId = in.readString();
        this.hasAttentioned = in.readByte() != 0;
        this.followed = in.readByte() != 0;
        this.isSigned = in.readInt();
        this.isCertification = in.readInt();
        this.accountType = in.readInt();
        this.isAuth = in.readInt();
    }

    /**
     * ProjectBaseInfoEntity passes this object to createTypedArrayList, so its name and type must
     * stay as they are.
     */
    public static final Creator<ProjectMembersInfo> CREATOR = new Creator<ProjectMembersInfo>() {
        @Override
        public ProjectMembersInfo createFromParcel(Parcel source) {
            return new ProjectMembersInfo(source);
        }

        @Override
        public ProjectMembersInfo[] newArray(int size) {
            return new ProjectMembersInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    /**
     * Returns this so id, userId, nickname, avatar and role can be set in one chain, e.g. new
     * ProjectMembersInfo().setUserId(u).setRole(1).
     */
    public ProjectMembersInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ProjectMembersInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public ProjectMembersInfo setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public ProjectMembersInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getIntro() {
        return intro;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * A void setter, unlike the chained ones, so it cannot appear inside a setter chain.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getRole() {
        return role;
    }

    public ProjectMembersInfo setRole(int role) {
        this.role = role;
        return this;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isHasAttentioned() {
        return hasAttentioned;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setHasAttentioned(boolean hasAttentioned) {
        this.hasAttentioned = hasAttentioned;
    }

    /**
     * 是否关注
     * @param followed true:关注
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getIsSigned() {
        return isSigned;
    }

    public int getIsCertification() {
        return isCertification;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getIsAuth() {
        return isAuth;
    }
}
