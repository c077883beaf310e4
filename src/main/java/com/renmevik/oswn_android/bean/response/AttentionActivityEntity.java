/*
 * Read-only view of a followed activity: name, picture, start and end times, entry and read
 * counts, a sponsor list and the source mini-program ID and name. Only the two app fields have
 * setters. It carries two stage values, actiStage and actiStageNew, and getStatus returns
 * actiStageNew.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class AttentionActivityEntity {

    private int actiStage;//活动者 0，通过审核；1，报名 2，进行中 3，已结束
    private String actName;
    private String actPicUrl;
    private long endTime;
    private int entryCount;
    private String id;
    private int readNum;
    /**
     * getSponsorList returns this same list, not a copy. It is null if the field was never filled.
     */
    private List<String> sponsorList;
    private long startTime;
    private String appid;
    private String appName;

    public String getActName() {
        return actName;
    }

    public String getActPicUrl() {
        return actPicUrl;
    }

    /**
     * The field comment gives 0 as passed review, 1 as sign-up, 2 as in progress and 3 as ended.
     * There 0 means something different from 0 in getStatus.
     */
    public int getActiStage() {
        return actiStage;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppid() {
        return appid;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public String getId() {
        return id;
    }

    public int getReadNum() {
        return readNum;
    }

    public List<String> getSponsorList() {
        return sponsorList;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns actiStageNew, not actiStage. Per its comment, 0 means no price set, 1 sign-up, 2 in
     * progress and 3 ended.
     */
    public int getStatus() {
        return actiStageNew;
    }

    private int actiStageNew;  //活动状态 0 未设置价格 1 报名 2进行中 3已结束

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
