/*
 * Holds one selectable option of an event group form item, with a checked flag, and lets Android
 * pass it between components through Parcel. writeToParcel and the Parcel constructor must agree
 * field by field: four strings in a fixed order, then one byte for the flag.
 */
package com.renmevik.oswn_android.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class EventGroupInfoEntity implements Parcelable {
    private String actFormItemValue;
    private String id;
    private String itemId;
    private String itemName;
    /**
     * Written to a Parcel as byte 1 or 0; on reading, any nonzero byte becomes true.
     */
    private boolean isChecked;

    public EventGroupInfoEntity() {
    }


    public String getActFormItemValue() {
        return actFormItemValue;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setActFormItemValue(String actFormItemValue) {
        this.actFormItemValue = actFormItemValue;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or reordering a field in one
     * place without the other shifts every later read.
     */
    protected EventGroupInfoEntity(Parcel in) {
        actFormItemValue = in.readString();
        id = in.readString();
        itemId = in.readString();
        itemName = in.readString();
        isChecked = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<EventGroupInfoEntity> CREATOR = new Creator<EventGroupInfoEntity>() {
        @Override
        public EventGroupInfoEntity createFromParcel(Parcel in) {
            return new EventGroupInfoEntity(in);
        }

        @Override
        public EventGroupInfoEntity[] newArray(int size) {
            return new EventGroupInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actFormItemValue);
        dest.writeString(id);
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
