/*
 * Holds one user's share in a contribution list (avatar, nickname, percent, userId), all as
 * strings. It moves across Parcels through CREATOR and the protected constructor, which read the
 * four strings in the order writeToParcel writes them.
 */
package com.renmevik.oswn_android.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UsersContributionEntity implements Parcelable {

    /**
     * avatar : http://localhost:9000/avatar/456.jpg
     * nickname : 旺财
     * percent : 15%
     * userId : 456
     */

    private String avatar;
    private String nickname;
    /**
     * Kept as text with its sign, as in the sample "15%", so it can be shown directly but has to
     * be parsed before any arithmetic.
     */
    private String percent;
    private String userId;

    /**
     * Null strings survive the round trip, since Parcel string writes and reads carry null.
     */
    protected UsersContributionEntity(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
        percent = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(percent);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UsersContributionEntity> CREATOR = new Creator<UsersContributionEntity>() {
        @Override
        public UsersContributionEntity createFromParcel(Parcel in) {
            return new UsersContributionEntity(in);
        }

        @Override
        public UsersContributionEntity[] newArray(int size) {
            return new UsersContributionEntity[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPercent() {
        return percent;
    }

    public String getUserId() {
        return userId;
    }
}
