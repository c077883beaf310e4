/*
 * Plain data for one group in a group list, with price, start and end values, status, user count
 * and time limit; it implements Serializable, so it can be stored in a Bundle or Intent extra.
 */
package com.renmevik.oswn_android.bean.response.group;

import java.io.Serializable;

/**
 * 描述：群列表
 */
public class GroupListBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape and any
     * change to the fields changes it.
     */
    private String id;
    private String groupTitle;
    private long groupPrice;
    private long endDate;
    /**
     * 状态;1-上架;2-下架
     */
    private int status;
    private int groupUser;
    private long startDate;
    private int timeLimit;

    public long getEndDate() {
        return endDate;
    }

    public long getGroupPrice() {
        return groupPrice;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public int getGroupUser() {
        return groupUser;
    }

    public String getId() {
        return id;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setGroupPrice(long groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGroupUser(int groupUser) {
        this.groupUser = groupUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }
}
