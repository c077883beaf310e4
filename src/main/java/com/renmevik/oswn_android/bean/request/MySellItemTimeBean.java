/*
 * Fluent holder for an item's start and end times that can render either time as "yyyy-MM-dd" text
 * through DateUtils.format. The raw long values are kept unchanged, and formatting happens on
 * every call to a String getter.
 */
package com.renmevik.oswn_android.bean.request;

import com.renmevik.oswn_android.utils.DateUtils;

public class MySellItemTimeBean {
    private long endTime;
    private String itemId;
    private long startTime;

    public long getEndTime() {
        return this.endTime;
    }

    /**
     * Formats at read time, so the text always follows the current endTime; an unset time passes 0
     * to the formatter.
     */
    public String getEndTimeString() {
        return DateUtils.format("yyyy-MM-dd", this.endTime);
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getStartTimeString() {
        return DateUtils.format("yyyy-MM-dd", this.startTime);
    }

    /**
     * Returns this for chaining; nothing here checks that the end time falls after the start time.
     */
    public MySellItemTimeBean setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public MySellItemTimeBean setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public MySellItemTimeBean setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }
}
