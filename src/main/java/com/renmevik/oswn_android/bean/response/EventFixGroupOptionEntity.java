/*
 * One option with itemName, itemType, id and itemId, set and read through plain accessors.
 */
package com.renmevik.oswn_android.bean.response;

public class EventFixGroupOptionEntity {
    private String itemName;
    /**
     * A String here, not an int as in other beans of this package, so compare it as text, e.g.
     * "1".equals(getItemType()).
     */
    private String itemType;
    private String id;
    private String itemId;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
