/*
 * Holds one member row (avatar, id, auth flag, join time, nickname, user id) and moves it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the six
 * fields in the same order, and CREATOR is how Android rebuilds the object from a Parcel. Setters
 * return the same instance so calls can be chained.
 */
package com.renmevik.oswn_android.bean.response.group;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupAdmniLeaseResponseBean implements Parcelable {


    private String avatar;
    private String id;
    private int isAuth;
    /**
     * Kept as the raw string it was given; nothing here parses or checks the time format.
     */
    private String joinTime;
    private String nickname;
    private String userId;

    public GroupAdmniLeaseResponseBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is avatar, id, isAuth, joinTime, nickname, userId; a new field must be added at
        // the same position in the Parcel constructor, or later reads take the wrong values.
        dest.writeString(this.avatar);
        dest.writeString(this.id);
        dest.writeInt(this.isAuth);
        dest.writeString(this.joinTime);
        dest.writeString(this.nickname);
        dest.writeString(this.userId);
    }

    protected GroupAdmniLeaseResponseBean(Parcel in) {
        this.avatar = in.readString();
        this.id = in.readString();
        this.isAuth = in.readInt();
        this.joinTime = in.readString();
        this.nickname = in.readString();
        this.userId = in.readString();
    }

    public static final Parcelable.Creator<GroupAdmniLeaseResponseBean> CREATOR = new Parcelable.Creator<GroupAdmniLeaseResponseBean>() {
        @Override
        public GroupAdmniLeaseResponseBean createFromParcel(Parcel source) {
            return new GroupAdmniLeaseResponseBean(source);
        }

        @Override
        public GroupAdmniLeaseResponseBean[] newArray(int size) {
            return new GroupAdmniLeaseResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public GroupAdmniLeaseResponseBean setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public GroupAdmniLeaseResponseBean setId(String id) {
        this.id = id;
        return this;
    }

    public GroupAdmniLeaseResponseBean setIsAuth(int isAuth) {
        this.isAuth = isAuth;
        return this;
    }

    public GroupAdmniLeaseResponseBean setJoinTime(String joinTime) {
        this.joinTime = joinTime;
        return this;
    }

    public GroupAdmniLeaseResponseBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public GroupAdmniLeaseResponseBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
