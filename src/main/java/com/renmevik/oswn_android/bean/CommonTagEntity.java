package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonTagEntity implements Parcelable {
    private int tagValue;
    private String tagName;

    public CommonTagEntity() {
    }

    protected CommonTagEntity(Parcel in) {
        tagValue = in.readInt();
        tagName = in.readString();
    }

    public static final Creator<CommonTagEntity> CREATOR = new Creator<CommonTagEntity>() {
        @Override
        public CommonTagEntity createFromParcel(Parcel in) {
            return new CommonTagEntity(in);
        }

        @Override
        public CommonTagEntity[] newArray(int size) {
            return new CommonTagEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tagValue);
        dest.writeString(tagName);
    }

    public int getTagValue() {
        return tagValue;
    }

    public void setTagValue(int tagValue) {
        this.tagValue = tagValue;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
