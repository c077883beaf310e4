/*
 * Holds a selectable entry of five strings and a selected flag, and implements Parcelable so it
 * can be passed through an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order, because a Parcel is read back strictly in sequence. CREATOR is the static hook
 * the platform uses to rebuild single instances and arrays from a Parcel.
 */
package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfessionTypeEntity implements Parcelable {
    private String icon;
    private String name;
    private String tid;
    private boolean selected;
    private String className;
    private String id;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Leaves every string null and selected false, so instances can be filled through the setters.
     */
    public ProfessionTypeEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: icon, name, tid, selected,
     * className, id; reordering either side shifts every later value into the wrong field.
     */
    protected ProfessionTypeEntity(Parcel in) {
        icon = in.readString();
        name = in.readString();
        tid = in.readString();
        // selected travels as a single byte, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
        className = in.readString();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeString(tid);
        // Writes 1 for true and 0 for false, matching the nonzero test in the Parcel constructor.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(className);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    public static final Creator<ProfessionTypeEntity> CREATOR = new Creator<ProfessionTypeEntity>() {
        @Override
        public ProfessionTypeEntity createFromParcel(Parcel in) {
            return new ProfessionTypeEntity(in);
        }

        @Override
        public ProfessionTypeEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null until filled.
            return new ProfessionTypeEntity[size];
        }
    };
}
