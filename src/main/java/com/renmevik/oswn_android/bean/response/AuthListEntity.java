/*
 * Holds one list item's name, type and id. Only itemName has a setter, so itemType and itemId stay
 * 0 and null unless the fields are written directly, as a reflection-based parser does.
 */
package com.renmevik.oswn_android.bean.response;

public class AuthListEntity {
    private String itemName;
    private int itemType;
    private String itemId;

    public int getItemType() {
        return itemType;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
