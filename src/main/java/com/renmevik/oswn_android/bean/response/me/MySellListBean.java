/*
 * Describes one sellable item: id, name, type, a sales-open value, a scale and two int flags. It
 * implements Parcelable so it can be put into an Intent or Bundle. writeToParcel writes the seven
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.renmevik.oswn_android.bean.response.me;

import android.os.Parcel;
import android.os.Parcelable;

public class MySellListBean implements Parcelable {

    /**
     * isValid and isPartner are declared first but written to the parcel last. Declaration order
     * does not matter here; only the write order and read order must agree.
     */
    private int isValid;
    private int isPartner;
    private String itemId;
    private String itemName;
    private int itemType;
    private int salesOpen;
    private int secondScale;

    public MySellListBean() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeString(this.itemName);
        dest.writeInt(this.itemType);
        dest.writeInt(this.salesOpen);
        dest.writeInt(this.secondScale);
        dest.writeInt(this.isValid);
        dest.writeInt(this.isPartner);
    }

    /**
     * Reads in the same sequence writeToParcel used. It is protected so that outside code gets
     * instances from parcels through CREATOR.
     */
    protected MySellListBean(Parcel in) {
        this.itemId = in.readString();
        this.itemName = in.readString();
        this.itemType = in.readInt();
        this.salesOpen = in.readInt();
        this.secondScale = in.readInt();
        this.isValid = in.readInt();
        this.isPartner = in.readInt();
    }

    /**
     * Android rebuilds instances through this field. newArray only allocates an array of the given
     * size filled with nulls.
     */
    public static final Parcelable.Creator<MySellListBean> CREATOR = new Parcelable.Creator<MySellListBean>() {
        @Override
        public MySellListBean createFromParcel(Parcel source) {
            return new MySellListBean(source);
        }

        @Override
        public MySellListBean[] newArray(int size) {
            return new MySellListBean[size];
        }
    };
    public int getIsPartner() {
        return isPartner;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public int getSalesOpen() {
        return salesOpen;
    }

    public int getSecondScale() {
        return secondScale;
    }

    public void setIsPartner(int isPartner) {
        this.isPartner = isPartner;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSalesOpen(int salesOpen) {
        this.salesOpen = salesOpen;
    }

    public void setSecondScale(int secondScale) {
        this.secondScale = secondScale;
    }

}
