/*
 * Holds the three values of an unbind request, coId, itemId and itemType, each written through its
 * setter before the object is used.
 */
package com.renmevik.oswn_android.bean.request;

public class UnBindAuth {
    private String coId;
    private String itemId;
    /**
     * Reads 0 until setItemType is called, so an unset type is 0 rather than absent.
     */
    private int itemType;

    public String getCoId() {
        return coId;
    }

    public void setCoId(String coId) {
        this.coId = coId;
    }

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
}
