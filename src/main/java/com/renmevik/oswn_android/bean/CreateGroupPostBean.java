/*
 * Carries the settings for creating a group purchase on an item. These are the item's id and type,
 * the group size, the start and end times, a timeout in minutes and a price. It can be built in
 * one call through the seven-argument constructor, or created empty and filled field by field with
 * setters.
 */
package com.renmevik.oswn_android.bean;

public class CreateGroupPostBean {

    /**
     * itemId : 随机字符用于识别
     * itemType : 1.活动 2 任务 3新闻 4好友 5 创客圈
     * groupUser : 是拼团人数
     * startDate : 开启时间
     * endDate : 结束时间
     * timeLimit : 拼团超时取消时间：分钟
     * groupPrice : 拼团价
     */

    private String itemId;
    private int itemType;
    private int groupUser;
    /**
     * Start and end are longs, and nothing here checks that the start comes before the end.
     */
    private long startDate;
    private long endDate;
    /**
     * Counted in minutes, as the notes above say; for example 30 stays 30, and nothing here
     * converts it to milliseconds.
     */
    private int timeLimit;
    /**
     * The price is a String, so any decimal text passes through unchanged and no rounding happens
     * here.
     */
    private String groupPrice;

    /**
     * itemId :  活动的id
     * itemType : 1.活动 2 任务 3新闻 4好友 5 创客圈
     * groupUser : 团人数
     * startDate : 开始时间
     * endDate : 结束时间
     * timeLimit : 超时时间：分钟
     * groupPrice : 拼团价
     */
    public CreateGroupPostBean(String itemId, int itemType, int groupUser, long startDate, long endDate, int timeLimit,
                               String groupPrice) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.groupUser = groupUser;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timeLimit = timeLimit;
        this.groupPrice = groupPrice;
    }

    /**
     * The no-argument form leaves the numbers at 0, and the id and price null, until setters run.
     */
    public CreateGroupPostBean() {
    }

    public long getEndDate() {
        return endDate;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public int getGroupUser() {
        return groupUser;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setGroupUser(int groupUser) {
        this.groupUser = groupUser;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }
}
