/*
 * Holds a sales order query for one item, a sales number and a start and end time, with a chained
 * setter and a getter for each field.
 */
package com.renmevik.oswn_android.bean.request.group;

public class SellOrderRequestBean {
    /**
     * endTime : 1532567818129
     * itemId : 59a023fb59864790b2c63032158b7805
     * itemType : 9
     * salesNo : c0a46d3b831d4a6ea4366a338b8fd9b5
     * startTime : 1532567818129
     */

    private Long endTime;
    private String itemId;
    private int itemType;
    private String salesNo;
    /**
     * Both times are boxed Long, so they can stay null when no bound is given. A primitive long
     * would default to 0 instead.
     */
    private Long startTime;


    /**
     * Returns null if setEndTime was never called. Assigning the result to a long then throws
     * NullPointerException on unboxing.
     */
    public Long getEndTime() {
        return endTime;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getSalesNo() {
        return salesNo;
    }

    public Long getStartTime() {
        return startTime;
    }

    public SellOrderRequestBean setEndTime(Long endTime) {
        this.endTime = endTime;
        return this;
    }

    public SellOrderRequestBean setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public SellOrderRequestBean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public SellOrderRequestBean setSalesNo(String salesNo) {
        this.salesNo = salesNo;
        return this;
    }

    public SellOrderRequestBean setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }
}
