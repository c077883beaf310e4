/*
 * Write-only holder of an item id, a cost setting id and an offset type, filled through chained
 * setters that return this.
 */
package com.renmevik.oswn_android.bean;

public class InviteCodePayBean {
    private String itemId;
    private String proCostSettingId;

    private int offsetType;

    public InviteCodePayBean setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * Writes the offsetType field.
     */
    public InviteCodePayBean setOffserType(int offserType) {
        this.offsetType = offserType;
        return this;
    }

    public InviteCodePayBean setProCostSettingId(String proCostSettingId) {
        this.proCostSettingId = proCostSettingId;
        return this;
    }
}
