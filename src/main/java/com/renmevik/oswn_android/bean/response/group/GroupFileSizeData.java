/*
 * Holds a group's total, free and used file space as longs; with no setters or constructor, the
 * fields can be filled only by reflection, such as JSON mapping.
 */
package com.renmevik.oswn_android.bean.response.group;

public class GroupFileSizeData {


    /**
     * totalSize : 204800
     * freeSize : 204800
     * usageSize : 0
     */

    private long totalSize;
    private long freeSize;
    private long usageSize;

    public long getFreeSize() {
        return freeSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getUsageSize() {
        return usageSize;
    }
}
