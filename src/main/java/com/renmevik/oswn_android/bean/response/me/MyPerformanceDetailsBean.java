/*
 * Holds an item id and item type together with a start and end time kept as longs. No check ties
 * the end to the start.
 */
package com.renmevik.oswn_android.bean.response.me;

public class MyPerformanceDetailsBean {

    /**
     * Stays 0, as startTime does, until its setter runs; itemId stays null until set.
     */
    private long endTime;
    private String itemId;
    private int itemType;
    private long startTime;

    public MyPerformanceDetailsBean() {
    }

    public long getEndTime() {
        return endTime;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
