/*
 * Carries an activity ID, start and end times as longs, an open flag and a list of
 * CreateEventGroupOptions. The sample in the class comment gives the times as ten-digit values.
 * The class stores them unchanged, with no conversion and no ordering check between start and end.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.List;

public class SetEventJudgeEntity {

    /**
     * actId : eb612e5d3e42400ebd96aa3c82c779d5
     * configs : []
     * judgesEndTime : 1567958400
     * judgesOpen : Y
     * judgesStartTime : 1565280000
     */

    private String actId;
    /**
     * Starts at 0, as does judgesStartTime, so an unset time reads as 0 rather than null.
     */
    private long judgesEndTime = 0;

    private long judgesStartTime = 0;
    private List<CreateEventGroupOptions> configs;

    public String getActId() {
        return actId;
    }

    public List<CreateEventGroupOptions> getConfigs() {
        return configs;
    }

    public long getJudgesEndTime() {
        return judgesEndTime;
    }

    /**
     * Declared among the getters. It defaults to "N", so the flag stays at that value until
     * setJudgesOpen is called.
     */
    private String judgesOpen = "N";

    public String getJudgesOpen() {
        return judgesOpen;
    }

    public long getJudgesStartTime() {
        return judgesStartTime;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setConfigs(List<CreateEventGroupOptions> configs) {
        this.configs = configs;
    }

    public void setJudgesEndTime(long judgesEndTime) {
        this.judgesEndTime = judgesEndTime;
    }

    public void setJudgesOpen(String judgesOpen) {
        this.judgesOpen = judgesOpen;
    }

    public void setJudgesStartTime(long judgesStartTime) {
        this.judgesStartTime = judgesStartTime;
    }

}
