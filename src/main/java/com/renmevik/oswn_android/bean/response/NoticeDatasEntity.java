/*
 * One item referenced by a message: its orderIndex, itemType, itemName and itemId, set and read
 * through plain accessors.
 */
package com.renmevik.oswn_android.bean.response;

public class NoticeDatasEntity {
    /**
     * Stored as given; nothing in this class sorts by it or checks it for duplicates or gaps.
     */
    private int orderIndex;
    private int itemType;
    private String itemName;
    private String itemId;

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
