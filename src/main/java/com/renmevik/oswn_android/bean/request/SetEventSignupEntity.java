/*
 * Collects the settings for an event's sign-up and contribution phases: start and end times, edit
 * types, a count, string open and audit flags, intro texts, a group view mode and a list of
 * CreateEventGroupOptions. Every field has a plain getter and setter with no validation or side
 * effects. Callers set only what they need, and unset fields stay null or 0. The block comment in
 * the middle of the class documents most fields.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.List;

public class SetEventSignupEntity {

    /**
     * Per the class comment, 1 means online editing and 2 means offline submission. If never set
     * it is 0, which matches neither.
     */
    private int conEditType;
    /**
     * Paired with conStartTime; both are longs stored unchanged, with no check that start precedes
     * end.
     */
    private long conEndTime;
    /**
     * Count of contributions, 0 until set.
     */
    private int conNum;
    private long conStartTime;
    private String conTips;
    private String contributeAudit;
    private String contributeOpen;
    /**
     * Uses the same 1/2 coding as conEditType.
     */
    private int enterEditType;
    /**
     * Paired with enterStartTime in the same way as the contribution times, and stored unchanged.
     */
    private long enterEndTime;
    private String enterIsAudit;
    private String enterOpen;
    private long enterStartTime;
    private String entryIntroContent;
    private String entryIntroOpen;

    /**
     * introContent and introOpen are not in the class comment. They follow the same
     * content-plus-flag pairing as entryIntroContent and entryIntroOpen.
     */
    private String introContent;
    private String introOpen;
    /**
     * Int with no documented range here; 0 when unset.
     */
    private int groupViewModel;

    public String getIntroContent() {
        return introContent;
    }

    public String getIntroOpen() {
        return introOpen;
    }

    public void setIntroContent(String introContent) {
        this.introContent = introContent;
    }

    public void setIntroOpen(String introOpen) {
        this.introOpen = introOpen;
    }

    public int getGroupViewModel() {
        return groupViewModel;
    }

    public void setGroupViewModel(int groupViewModel) {
        this.groupViewModel = groupViewModel;
    }

    /**
     * actId	 : (string)活动id
     * configs	 : (array)分组或高级配置项 ,
     * conEditType	 : (integer)文档内容编辑方式(1：线上编辑；2：线下提交) ,
     * conEndTime	 : (integer)投稿结束时间,
     * conNum	 : (integer)投稿数量,
     * conStartTime	 : (integer)投稿开始时间 ,
     * conTips	 : (string)投稿提示语 ,
     * contributeAudit	 : (string, optional)文档投稿是否审核 ,
     * contributeOpen	 : (string, optional)文档投稿是否开启 ,
     * enterEditType	 : (integer)报名信息编辑方式(1：线上编辑；2：线下提交) ,
     * enterEndTime	 : (integer)报名截止时间,
     * enterIsAudit	 : (string)是否审核 ,
     * enterOpen	 : (string)是否开启 ,
     * enterStartTime	 : (integer)报名开始时间,
     * entryIntroContent	 : (string)报名表信息说明内容 ,
     * entryIntroOpen	 : (string)报名表信息说明是否开启
     */

    private String actId;
    /**
     * Same element type as configs in SetEventJudgeEntity. It is stored and returned by reference,
     * so later edits to the passed list show up here.
     */
    private List<CreateEventGroupOptions> configs;


    public String getActId() {
        return actId;
    }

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

    public List<CreateEventGroupOptions> getConfigs() {
        return configs;
    }

    public String getContributeAudit() {
        return contributeAudit;
    }

    public String getContributeOpen() {
        return contributeOpen;
    }

    public int getEnterEditType() {
        return enterEditType;
    }

    public long getEnterEndTime() {
        return enterEndTime;
    }

    public String getEnterIsAudit() {
        return enterIsAudit;
    }

    public String getEnterOpen() {
        return enterOpen;
    }

    public long getEnterStartTime() {
        return enterStartTime;
    }

    public String getEntryIntroContent() {
        return entryIntroContent;
    }

    public String getEntryIntroOpen() {
        return entryIntroOpen;
    }

    public void setActId(String actId) {
        this.actId = actId;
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

    public void setConfigs(List<CreateEventGroupOptions> configs) {
        this.configs = configs;
    }

    public void setContributeAudit(String contributeAudit) {
        this.contributeAudit = contributeAudit;
    }

    public void setContributeOpen(String contributeOpen) {
        this.contributeOpen = contributeOpen;
    }

    public void setEnterEditType(int enterEditType) {
        this.enterEditType = enterEditType;
    }

    public void setEnterEndTime(long enterEndTime) {
        this.enterEndTime = enterEndTime;
    }

    public void setEnterIsAudit(String enterIsAudit) {
        this.enterIsAudit = enterIsAudit;
    }

    public void setEnterOpen(String enterOpen) {
        this.enterOpen = enterOpen;
    }

    public void setEnterStartTime(long enterStartTime) {
        this.enterStartTime = enterStartTime;
    }

    public void setEntryIntroContent(String entryIntroContent) {
        this.entryIntroContent = entryIntroContent;
    }

    public void setEntryIntroOpen(String entryIntroOpen) {
        this.entryIntroOpen = entryIntroOpen;
    }
}
