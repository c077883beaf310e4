/*
 * Carries seven on/off user settings (four acc* flags and three *Push flags) between Android
 * components as a Parcelable. The CREATOR rebuilds an instance through the protected Parcel
 * constructor, which must read the fields in the same order writeToParcel writes them. The class
 * has getters but no setters, so the values are fixed once an instance is built.
 */
package com.renmevik.oswn_android.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户设置配置
 */
public class UserConfigEntity implements Parcelable {

    private boolean accPubInv;

    private boolean accPubMgr;

    private boolean accSecInv;

    private boolean accSecMgr;

    private boolean attenPush;

    private boolean commPush;

    private boolean likePush;

    /**
     * Each flag comes back from one byte, and any nonzero byte reads as true, so a written 1
     * restores true and 0 restores false. Adding or reordering a field here without the same
     * change in writeToParcel shifts every later flag.
     */
    protected UserConfigEntity(Parcel in) {
        accPubInv = in.readByte() != 0;
        accPubMgr = in.readByte() != 0;
        accSecInv = in.readByte() != 0;
        accSecMgr = in.readByte() != 0;
        attenPush = in.readByte() != 0;
        commPush = in.readByte() != 0;
        likePush = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (accPubInv ? 1 : 0));
        dest.writeByte((byte) (accPubMgr ? 1 : 0));
        dest.writeByte((byte) (accSecInv ? 1 : 0));
        dest.writeByte((byte) (accSecMgr ? 1 : 0));
        dest.writeByte((byte) (attenPush ? 1 : 0));
        dest.writeByte((byte) (commPush ? 1 : 0));
        dest.writeByte((byte) (likePush ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserConfigEntity> CREATOR = new Creator<UserConfigEntity>() {
        @Override
        public UserConfigEntity createFromParcel(Parcel in) {
            return new UserConfigEntity(in);
        }

        @Override
        public UserConfigEntity[] newArray(int size) {
            return new UserConfigEntity[size];
        }
    };

    public boolean isAccPubInv() {
        return accPubInv;
    }

    public boolean isAccSecMgr() {
        return accSecMgr;
    }

    public boolean isAccPubMgr() {
        return accPubMgr;
    }

    public boolean isAccSecInv() {
        return accSecInv;
    }

    public boolean isAttenPush() {
        return attenPush;
    }

    public boolean isCommPush() {
        return commPush;
    }

    public boolean isLikePush() {
        return likePush;
    }
}
