/*
 * Holds an itemId with an int itemType and an int topNum. Both ints default to 0, so an instance
 * built without their setters reports zero for each.
 */
package com.renmevik.oswn_android.bean.request;

public class SetHomeTopEntity {
    private String itemId;
    private int itemType;
    private int topNum;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getTopNum() {
        return topNum;
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
    }
}
