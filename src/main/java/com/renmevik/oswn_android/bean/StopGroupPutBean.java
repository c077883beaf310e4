/*
 * Pairs an item type with an end date held as a long. The one-argument constructor sets only the
 * type, leaving endDate at zero until seteDate writes it. geteDate reads it back.
 */
package com.renmevik.oswn_android.bean;

/**
 * 描述：征稿截稿时间设置的提交实体
 */

public class StopGroupPutBean {
    private int itemType;
    private long endDate;

    public StopGroupPutBean() {
    }

    public StopGroupPutBean(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public long geteDate() {
        return endDate;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void seteDate(long endDate) {
        this.endDate = endDate;
    }
}
