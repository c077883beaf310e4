/*
 * Carries a directory entry made of a paragraph id and a level. It implements Parcelable, so
 * Android can pass it between components by writing it to a Parcel and rebuilding it through
 * CREATOR.
 */
package com.renmevik.oswn_android.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class DirectoryEntity implements Parcelable {
    /**
     * createFromParcel rebuilds an instance from data that writeToParcel wrote, and newArray
     * allocates a typed array of the given size.
     */
    public static final Creator<DirectoryEntity> CREATOR = new Creator<DirectoryEntity>() {
        @Override
        public DirectoryEntity createFromParcel(Parcel source) {
            return new DirectoryEntity(source);
        }

        @Override
        public DirectoryEntity[] newArray(int size) {
            return new DirectoryEntity[size];
        }
    };
    private String paraId;
    private int level;

    public void setParaId(String paraId) {
        this.paraId = paraId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // level is written before paraId, and the Parcel constructor reads them in that same
        // order. If only one side changes, each value is read from the other's position.
        dest.writeInt(this.level);
        dest.writeString(this.paraId);
    }

    protected DirectoryEntity(Parcel in) {
        this.level = in.readInt();
        this.paraId = in.readString();
    }

    public DirectoryEntity() {
    }

}
