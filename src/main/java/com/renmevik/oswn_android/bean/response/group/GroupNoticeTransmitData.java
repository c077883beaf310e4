/*
 * Bundles a group notice's context: a notice type code, two role flags, the group id and the
 * notice id. Chained setters fill it, and the Parcelable methods let Android copy it through a
 * Parcel. writeToParcel and the Parcel constructor handle the same five values in the same order.
 * The int constants name the type codes that setNoticeType takes.
 */
package com.renmevik.oswn_android.bean.response.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GroupNoticeTransmitData implements Parcelable {
    /**
     * 通知类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NoticeType{}

    /**
     * Values 1 to 3 line up with the type codes 1 通知, 2 报名 and 3 收表 noted in the notice beans; 4
     * to 6 form a second set in the same order.
     */
    public static final int NOTICE_TYPE_NOTICE = 1;
    public static final int NOTICE_TYPE_APPLY = 2;
    public static final int NOTICE_TYPE_GATHER = 3;

    public static final int NOTICE_TYPE_NOTICE_PALY = 4;
    public static final int NOTICE_TYPE_APPLY_PALY = 5;
    public static final int NOTICE_TYPE_GATHER_PALY = 6;
    /**
     * 通知类型
     */
    private @NoticeType int mNoticeType;
    /**
     * 是否是圈子管理员
     */
    private boolean mIsGroupAdminHuman;
    private boolean mIsGroupLeaseHuman;
    /**
     * 圈子id
     */
    private String mGroupId;
    /**
     * 通知id
     */
    private String mNoticeId;

    public int getNoticeType() {
        return mNoticeType;
    }

    public GroupNoticeTransmitData setNoticeType(@NoticeType int noticeType) {
        mNoticeType = noticeType;
        return this;
    }

    public boolean isGroupAdminHuman() {
        return mIsGroupAdminHuman;
    }

    public GroupNoticeTransmitData setGroupAdminHuman(boolean groupAdminHuman) {
        mIsGroupAdminHuman = groupAdminHuman;
        return this;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public GroupNoticeTransmitData setGroupId(String groupId) {
        mGroupId = groupId;
        return this;
    }

    public String getNoticeId() {
        return mNoticeId;
    }

    public GroupNoticeTransmitData setNoticeId(String noticeId) {
        mNoticeId = noticeId;
        return this;
    }

    public boolean isGroupLeaseHuman() {
        return mIsGroupLeaseHuman;
    }

    public GroupNoticeTransmitData setGroupLeaseHuman(boolean groupLeaseHuman) {
        mIsGroupLeaseHuman = groupLeaseHuman;
        return this;
    }

    public GroupNoticeTransmitData() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type, lease flag, admin flag, notice id, group id, which differs from the
        // field declaration order. The Parcel constructor must read in exactly this order, or
        // values land in the wrong fields. Booleans go out as one byte, 1 or 0.
        dest.writeInt(this.mNoticeType);
        dest.writeByte(this.mIsGroupLeaseHuman ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsGroupAdminHuman ? (byte) 1 : (byte) 0);
        dest.writeString(this.mNoticeId);
        dest.writeString(this.mGroupId);
    }

    protected GroupNoticeTransmitData(Parcel in) {
        this.mNoticeType = in.readInt();
        // Any nonzero byte reads back as true; a string written as null reads back as null.
        this.mIsGroupLeaseHuman = in.readByte() != 0;
        this.mIsGroupAdminHuman = in.readByte() != 0;
        this.mNoticeId = in.readString();
        this.mGroupId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray
     * allocates arrays of the type.
     */
    public static final Parcelable.Creator<GroupNoticeTransmitData> CREATOR = new Parcelable.Creator<GroupNoticeTransmitData>() {
        @Override
        public GroupNoticeTransmitData createFromParcel(Parcel source) {
            return new GroupNoticeTransmitData(source);
        }

        @Override
        public GroupNoticeTransmitData[] newArray(int size) {
            return new GroupNoticeTransmitData[size];
        }
    };
}
