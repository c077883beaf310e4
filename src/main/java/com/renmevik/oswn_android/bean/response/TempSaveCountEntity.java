/*
 * Holds three independent int counts: temporary projects, temporary revisions and unaudited
 * projects. No total is kept and nothing is checked, so a count of 0 may mean none or never set.
 */
package com.renmevik.oswn_android.bean.response;

public class TempSaveCountEntity {
    private int temporaryProjectCount;
    private int temporaryReviseCount;
    private int unauditedProjectCount;

    public int getTemporaryProjectCount() {
        return temporaryProjectCount;
    }

    public void setTemporaryProjectCount(int temporaryProjectCount) {
        this.temporaryProjectCount = temporaryProjectCount;
    }

    public int getTemporaryReviseCount() {
        return temporaryReviseCount;
    }

    public void setTemporaryReviseCount(int temporaryReviseCount) {
        this.temporaryReviseCount = temporaryReviseCount;
    }

    public int getUnauditedProjectCount() {
        return unauditedProjectCount;
    }

    public void setUnauditedProjectCount(int unauditedProjectCount) {
        this.unauditedProjectCount = unauditedProjectCount;
    }
}
