/*
 * Plain row object for the proj_update_time table, keyed by userId and holding one long
 * updateTime; ProjUpdateTimeDBEntityDao builds and reads it.
 */
package com.renmevik.oswn_android.bean.response;

/**
 * When the projects of a user were first brought up to date on this device.
 */
public class ProjUpdateTimeDBEntity {

    private String userId;
    /**
     * A primitive long, so it is never null and reads 0 until set; the column is declared NOT NULL
     * to match.
     */
    private long updateTime;

    public ProjUpdateTimeDBEntity() {
    }

    public ProjUpdateTimeDBEntity(String userId, long updateTime) {
        this.userId = userId;
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
