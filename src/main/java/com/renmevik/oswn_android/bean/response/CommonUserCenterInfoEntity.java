/*
 * Carries a user's profile and counters between Android components through Parcelable.
 * writeToParcel flattens every field, including the nested Value list, into a Parcel, and the
 * Parcel constructor, reached through CREATOR, reads them back. The Parcel holds no field names,
 * so the constructor's read order must mirror the write order exactly. Only followed has a setter;
 * all other values come from the Parcel or from reflective filling.
 */
package com.renmevik.oswn_android.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommonUserCenterInfoEntity implements Parcelable {

    private String id;
    private int totalValue;
    private boolean followed;
    private String avatar;
    private String nickname;
    private int followerCount;//多少人关注了
    private int temporaryCount;//未发布小说
    private int editCount;//历史版本
    private int publishWords;//已发表作品数量
    private int articleCount;//小说数量
    private int favoriteCount;//收藏数量
    private int acceptedCount;
    private int bookmarkCount;
    private int attentionProjectCount;//关注项目数量
    private int attentionUserCount;//关注用户数量
    private String intro;
    private int involvementProjectCount;
    private int manageProjectCount;
    /**
     * 关注文章数量
     */
    private int attentionArticleCount;
    /**
     * 管理的活动数量
     */
    private int mangementActivityCount;
    /**
     * 参加活动数量
     */
    private int involvementActivityCount;
    /**
     * 其他字段
     */
    private ArrayList<Value> dataList;
    /**
     * 签到标志
     */
    private int isSigned;

    /**
     * 认证状态
     */
    private int certificationStatus;

    /**
     * @return 账户类型
     */
    public int getAccountType() {
        return accountType;
    }

    private int accountType;
    private int prizeImgCount;

    /**
     * Leaves every field at its default: null, 0 or false.
     */
    public CommonUserCenterInfoEntity() {
    }

    /**
     * Name/value string pair, parcelled as two strings with name first; its only declared
     * constructor reads from a Parcel, so instances come through CREATOR or reflection.
     */
    public static class Value implements Parcelable {
        /**
         * Used by the outer Parcel constructor's createTypedArrayList to rebuild each list
         * element.
         */
        public static final Creator<Value> CREATOR = new Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel in) {
                return new Value(in);
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };

        private String name;
        private String value;

        /**
         * Must read name then value, matching writeToParcel below.
         */
        protected Value(Parcel in) {
            name = in.readString();
            value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * 签到
     */
    public int getIsSigned() {
        return isSigned;
    }

    /**
     * 管理活动数量
     */
    public int getMangementActivityCount() {
        return mangementActivityCount;
    }

    /**
     * 关注文章数量
     */
    public int getAttentionArticleCount() {
        return attentionArticleCount;
    }

    /**
     * 参加活动
     */
    public int getJoinActivityCount() {
        return involvementActivityCount;
    }


    public ArrayList<Value> getDataList() {
        return dataList;
    }

    /**
     * Each read consumes the next value in the Parcel, so a field added to or moved in only one of
     * this constructor and writeToParcel makes every later read take the wrong value.
     */
    protected CommonUserCenterInfoEntity(Parcel in) {
        id = in.readString();
        acceptedCount = in.readInt();
        articleCount = in.readInt();
        attentionProjectCount = in.readInt();
        attentionUserCount = in.readInt();
        avatar = in.readString();
        bookmarkCount = in.readInt();
        editCount = in.readInt();
        favoriteCount = in.readInt();
        followed = in.readByte() != 0;
        followerCount = in.readInt();
        intro = in.readString();
        involvementProjectCount = in.readInt();
        manageProjectCount = in.readInt();
        nickname = in.readString();
        publishWords = in.readInt();
        temporaryCount = in.readInt();
        totalValue = in.readInt();
        attentionArticleCount = in.readInt();
        mangementActivityCount = in.readInt();
        involvementActivityCount = in.readInt();
        // Rebuilds each element with Value.CREATOR; a list written as null comes back null.
        dataList = in.createTypedArrayList(Value.CREATOR);
        isSigned = in.readInt();
        certificationStatus = in.readInt();
        accountType = in.readInt();
        prizeImgCount = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances and arrays; newArray returns an
     * array of the given size filled with nulls.
     */
    public static final Creator<CommonUserCenterInfoEntity> CREATOR = new Creator<CommonUserCenterInfoEntity>() {
        @Override
        public CommonUserCenterInfoEntity createFromParcel(Parcel in) {
            return new CommonUserCenterInfoEntity(in);
        }

        @Override
        public CommonUserCenterInfoEntity[] newArray(int size) {
            return new CommonUserCenterInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(acceptedCount);
        dest.writeInt(articleCount);
        dest.writeInt(attentionProjectCount);
        dest.writeInt(attentionUserCount);
        dest.writeString(avatar);
        dest.writeInt(bookmarkCount);
        dest.writeInt(editCount);
        dest.writeInt(favoriteCount);
        // The boolean travels as one byte: true writes 1 and false 0, and the constructor treats
        // any nonzero byte as true.
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeInt(followerCount);
        dest.writeString(intro);
        dest.writeInt(involvementProjectCount);
        dest.writeInt(manageProjectCount);
        dest.writeString(nickname);
        dest.writeInt(publishWords);
        dest.writeInt(temporaryCount);
        dest.writeInt(totalValue);
        dest.writeInt(attentionArticleCount);
        dest.writeInt(mangementActivityCount);
        dest.writeInt(involvementActivityCount);
        // Accepts a null list and writes a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(dataList);
        dest.writeInt(isSigned);
        dest.writeInt(certificationStatus);
        dest.writeInt(accountType);
        dest.writeInt(prizeImgCount);
    }

    public String getId() {
        return id;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * The only setter; flipping followed does not change followerCount, so callers update counts
     * themselves.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getTemporaryCount() {
        return temporaryCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    /**
     * Returns publishWords despite the spelling of the getter's name.
     */
    public int getPublisWords() {
        return publishWords;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }


    public int getAcceptedCount() {
        return acceptedCount;
    }

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    public int getAttentionProjectCount() {
        return attentionProjectCount;
    }

    public int getAttentionUserCount() {
        return attentionUserCount;
    }

    public String getIntro() {
        return intro;
    }


    public int getInvolvementProjectCount() {
        return involvementProjectCount;
    }

    public int getManageProjectCount() {
        return manageProjectCount;
    }

    public int getEditCount() {
        return editCount;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public int getPrizeImgCount() {
        return prizeImgCount;
    }
}
