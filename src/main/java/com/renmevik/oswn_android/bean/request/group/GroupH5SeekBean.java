/*
 * Carries an ID, a page number and a subtitle ID between Android components through Parcelable.
 * writeToParcel and the Parcel constructor handle the three fields in the same order: string, int,
 * string. CREATOR is the object the platform calls to rebuild instances and arrays from a parcel.
 */
package com.renmevik.oswn_android.bean.request.group;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupH5SeekBean implements Parcelable {
    private String id;
    private int page;
    private String subTitleId;
    /**
     * No-arg constructor for building an instance with the chained setters. The Parcel constructor
     * is only for CREATOR.
     */
    public GroupH5SeekBean(){
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. A new field has to be written and read at the
        // same position here and in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeInt(this.page);
        dest.writeString(this.subTitleId);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Swapping the two
     * readString calls would silently swap id and subTitleId.
     */
    protected GroupH5SeekBean(Parcel in) {
        this.id = in.readString();
        this.page = in.readInt();
        this.subTitleId = in.readString();
    }

    public static final Creator<GroupH5SeekBean> CREATOR = new Creator<GroupH5SeekBean>() {
        @Override
        public GroupH5SeekBean createFromParcel(Parcel source) {
            return new GroupH5SeekBean(source);
        }

        @Override
        public GroupH5SeekBean[] newArray(int size) {
            return new GroupH5SeekBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public int getPage() {
        return page;
    }

    public String getSubTitleId() {
        return subTitleId;
    }

    public GroupH5SeekBean setId(String id) {
        this.id = id;
        return this;
    }

    public GroupH5SeekBean setPage(int page) {
        this.page = page;
        return this;
    }

    public GroupH5SeekBean setSubTitleId(String subTitleId) {
        this.subTitleId = subTitleId;
        return this;
    }
}
