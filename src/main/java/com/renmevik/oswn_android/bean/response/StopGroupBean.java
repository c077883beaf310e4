/*
 * Holds a single int itemType, which is 0 until setItemType is called.
 */
package com.renmevik.oswn_android.bean.response;

public class StopGroupBean {
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
