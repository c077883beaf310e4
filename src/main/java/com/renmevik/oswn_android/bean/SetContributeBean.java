/*
 * Holds settings for taking submissions: an open flag, tips, a count, an audit flag, an intro flag
 * with its content, a start and end time, and an edit type. Each field has a plain getter and
 * setter. Implementing Serializable lets the whole object pass through Java serialization, which
 * works here because every field is a String, int or long.
 */
package com.renmevik.oswn_android.bean;

import java.io.Serializable;

/**
 * 描述：征稿信息
 */

public class SetContributeBean implements Serializable{

    /**
     * contributeOpen, contributeAudit and introOpen are Strings, not booleans, so callers test
     * them by comparing text.
     */
    private String contributeOpen;
    private String conTips;
    private int conNum;
    private String contributeAudit;
    private String introOpen;
    private String introContent;
    /**
     * Start and end are independent longs. Nothing here requires the start to come before the end,
     * and both stay zero until set.
     */
    private long conStartTime;
    private long conEndTime;
    /**
     * conEditType is an int code. This class gives no meaning to particular values.
     */
    private int conEditType;

    public int getConEditType() {
        return conEditType;
    }

    public long getConEndTime() {
        return conEndTime;
    }

    public int getConNum() {
        return conNum;
    }

    public long getConStartTime() {
        return conStartTime;
    }

    public String getConTips() {
        return conTips;
    }

    public String getContributeAudit() {
        return contributeAudit;
    }

    public String getContributeOpen() {
        return contributeOpen;
    }

    public String getIntroContent() {
        return introContent;
    }

    public String getIntroOpen() {
        return introOpen;
    }

    public void setConEditType(int conEditType) {
        this.conEditType = conEditType;
    }

    public void setConEndTime(long conEndTime) {
        this.conEndTime = conEndTime;
    }

    public void setConNum(int conNum) {
        this.conNum = conNum;
    }

    public void setConStartTime(long conStartTime) {
        this.conStartTime = conStartTime;
    }

    public void setConTips(String conTips) {
        this.conTips = conTips;
    }

    public void setContributeAudit(String contributeAudit) {
        this.contributeAudit = contributeAudit;
    }

    public void setContributeOpen(String contributeOpen) {
        this.contributeOpen = contributeOpen;
    }

    public void setIntroContent(String introContent) {
        this.introContent = introContent;
    }

    public void setIntroOpen(String introOpen) {
        this.introOpen = introOpen;
    }
}
