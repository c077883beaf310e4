/*
 * Holds an item ID, an item type and a sales user ID for adding a person, with chained setters and
 * matching getters.
 */
package com.renmevik.oswn_android.bean.request.group;

public class ShellAddPersonBean {

    /**
     * itemId : string
     * itemType : 0 0:客户；1：员工
     * salesUserId : string
     */

    private String itemId;
    /**
     * The comment above gives 0 as a customer and 1 as an employee. Because an int defaults to 0,
     * an unset type reads as a customer.
     */
    private int itemType;
    private String salesUserId;

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getSalesUserId() {
        return salesUserId;
    }

    public ShellAddPersonBean setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public ShellAddPersonBean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public ShellAddPersonBean setSalesUserId(String salesUserId) {
        this.salesUserId = salesUserId;
        return this;
    }
}
