/*
 * Holds one activity record, mostly behind getters; no constructor assigns fields, so values
 * arrive reflectively or through the few setters. Several ideas appear twice under different
 * names: actiStage and actiStageNew, startTime/endTime and actStartTime/actEndTime, entryCount and
 * actEntryCount, and sponsor, actSponsor and sponsorList. Each getter returns only its own field
 * and nothing keeps the pairs in step, so a caller must read the one actually filled.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.ArrayList;

public class CommonActivityEntity {

    /**
     * 活动阶段
     */
    private int actiStage;

    /**
     * 作品数量  参与数量
     */
    private int actEntryCount;
    private int isTop;
    /**
     * 活动状态
     */
    private int status;
    /**
     * updateTime, startTime and createTime are raw long values with getters only; this class
     * performs no conversion on them.
     */
    private long updateTime;
    private long startTime;
    private String id;
    private int readNum;
    private String appid;
    private long createTime;
    /**
     * 认证状态
     */
    private int authStatus;
    private String appName;
    private long endTime;
    /**
     * Null until filled. getSponsorList hands out this same list object, so changes made through
     * the returned list alter this entity.
     */
    private ArrayList<String> sponsorList;
    private String firstImage;
    private int entryCount;

    /**
     * Read only through getActStatusNew, independent of actiStage and getActiStage.
     */
    private int actiStageNew;


    public int getActStatusNew() {
        return actiStageNew;
    }

    /**
     * Reads actEntryCount, not entryCount; setActEntryCount changes only this field, and
     * entryCount has no setter.
     */
    public int getActEntryCount() {
        return actEntryCount;
    }

    public void setActEntryCount(int actEntryCount) {
        this.actEntryCount = actEntryCount;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getActiStage() {
        return actiStage;
    }

    /**
     * 活动名称
     */
    private String actName;
    /**
     * 活动图片
     */
    private String actPicUrl;
    /**
     * 活动主办方
     */
    private String actSponsor;
    /**
     * 活动开始时间
     */

    private long actStartTime;
    /**
     * 活动结束时间
     */
    private long actEndTime;

    /**
     * The getter comes before its field, which Java allows; auditStatus has no setter, so it stays
     * 0 unless filled reflectively.
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    private int auditStatus;

    /**
     * actStartTime and actEndTime have setters while startTime and endTime do not; setting one
     * pair leaves the other unchanged.
     */
    public long getActStartTime() {
        return actStartTime;
    }

    public void setActStartTime(long actStartTime) {
        this.actStartTime = actStartTime;
    }

    public long getActEndTime() {
        return actEndTime;
    }

    public void setActEndTime(long actEndTime) {
        this.actEndTime = actEndTime;
    }

    public String getActPicUrl() {
        return actPicUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getId() {
        return id;
    }

    /**
     * 阅读人数
     */
    public int getReadNum() {
        return readNum;
    }

    public String getAppid() {
        return appid;
    }

    /**
     * 结束时间
     */
    public long getEndTime() {
        return endTime;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public String getActName() {
        return actName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 作品id
     */
    public String getEntryId() {
        return entryId;
    }

    private String entryId;

    /**
     * Single sponsor string with no setter, separate from actSponsor and sponsorList.
     */
    public String getSponsor() {
        return sponsor;
    }

    public ArrayList<String> getSponsorList() {
        return sponsorList;
    }

    private String sponsor;

    public long getUpdateTime() {
        return updateTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * 身份
     */
    public int getIdentityType() {
        return identityType;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * No setter, so identityType is 0 unless filled reflectively.
     */
    private int identityType;

    /**
     * 用户认证状态
     */
    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getActSponsor() {
        return actSponsor;
    }

    public void setActSponsor(String actSponsor) {
        this.actSponsor = actSponsor;
    }

}
