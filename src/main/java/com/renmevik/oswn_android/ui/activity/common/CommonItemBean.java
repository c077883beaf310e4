/*
 * Holds one choosable entry (a name, an int id and a selected flag) and makes it Parcelable so
 * lists of entries can travel in an Intent; the setters return this so calls can be chained.
 */
package com.renmevik.oswn_android.ui.activity.common;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonItemBean implements Parcelable {
    public static final Creator<CommonItemBean> CREATOR = new Creator<CommonItemBean>() {
        @Override
        public CommonItemBean createFromParcel(Parcel source) {
            return new CommonItemBean(source);
        }

        @Override
        public CommonItemBean[] newArray(int size) {
            return new CommonItemBean[size];
        }
    };
    private String name;
    private int id;
    private boolean selected;

    public CommonItemBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.id);
        // The flag is written as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected CommonItemBean(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
        this.selected = in.readByte() != 0;
    }

    public int getId() {
        return this.id;
    }

    public CommonItemBean setId(int id) {
        this.id = id;
        return this;
    }


    public String getName() {
        return this.name;
    }

    public CommonItemBean setName(String name) {
        this.name = name;
        return this;
    }


    public boolean isSelected() {
        return this.selected;
    }

    public CommonItemBean setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
