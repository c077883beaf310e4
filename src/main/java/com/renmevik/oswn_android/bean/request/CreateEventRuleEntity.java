/*
 * Holds the rule settings of an event-creation request as plain mutable fields: media-submission
 * switches, counts, display and edit modes, and start and end timestamps for several phases.
 * Nothing here derives a value or checks one field against another; each setter stores its
 * argument as given. Three setters return the instance for chaining: setAudioApply,
 * setAudioRequired and setVideoRequired. The rest return void.
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 创建活动 规则实体
 */
public class CreateEventRuleEntity {

    /**
     * These three apply fields start as empty strings, so their getters return an empty string
     * rather than null on a new object. The other String fields, such as conTips and the open
     * switches, start as null.
     */
    private String videoApply = "";
    private String attachApply = "";
    private String audioApply = "";
    /**
     * The required fields are ints, while the matching apply fields are Strings, so the two kinds
     * are set and read through different types.
     */
    private int videoRequired;
    private int audioRequired;
    private String conTips;
    private int conNum;
    /**
     * Timestamps are longs that default to 0. No code here checks that conStartTime comes before
     * conEndTime, so whatever order the caller sets is kept.
     */
    private long conStartTime;
    private long conEndTime;
    /**
     * A single instant with no paired end time, unlike the con, enter and pop windows.
     */
    private long awardsTime;
    private int groupViewModel;
    private int conEditType;
    private int voteType;
    /**
     * The open and audit switches are Strings and default to null. This differs from the int mode
     * fields such as conEditType, enterEditType and voteType.
     */
    private String contributeOpen;
    private String contributeAudit;
    private String enterOpen;
    private String enterIsAudit;
    private String introOpen;
    private String introContent;
    private String awardsOpen;
    private int enterEditType;
    private String entryIntroOpen;
    private String entryIntroContent;
    /**
     * The enter window and the pop window below follow the same start and end pattern as the con
     * window. They are longs with a 0 default and no ordering check.
     */
    private long enterStartTime;
    private long enterEndTime;
    private String popOpen;
    private long popStartTime;
    private long popEndTime;

    public String getAttachApply() {
        return attachApply;
    }

    public String getAudioApply() {
        return audioApply;
    }

    public int getAudioRequired() {
        return audioRequired;
    }

    public String getAwardsOpen() {
        return awardsOpen;
    }

    public long getAwardsTime() {
        return awardsTime;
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

    public int getGroupViewModel() {
        return groupViewModel;
    }

    public String getIntroContent() {
        return introContent;
    }

    public String getIntroOpen() {
        return introOpen;
    }

    public long getPopEndTime() {
        return popEndTime;
    }

    public String getPopOpen() {
        return popOpen;
    }

    public long getPopStartTime() {
        return popStartTime;
    }

    public String getVideoApply() {
        return videoApply;
    }

    public int getVideoRequired() {
        return videoRequired;
    }

    public int getVoteType() {
        return voteType;
    }

    /**
     * Returns void, so attachApply cannot sit in the middle of the chain that the audio and video
     * setters allow.
     */
    public void setAttachApply(String attachApply) {
        this.attachApply = attachApply;
    }

    /**
     * Returns this, so it chains with setAudioRequired and setVideoRequired, as in new
     * CreateEventRuleEntity().setVideoRequired(1).setAudioRequired(0).setAudioApply("1").
     */
    public CreateEventRuleEntity setAudioApply(String audioApply) {
        this.audioApply = audioApply;
        return this;
    }

    public CreateEventRuleEntity setAudioRequired(int audioRequired) {
        this.audioRequired = audioRequired;
        return this;
    }

    public void setAwardsOpen(String awardsOpen) {
        this.awardsOpen = awardsOpen;
    }

    public void setAwardsTime(long awardsTime) {
        this.awardsTime = awardsTime;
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

    public void setGroupViewModel(int groupViewModel) {
        this.groupViewModel = groupViewModel;
    }

    public void setIntroContent(String introContent) {
        this.introContent = introContent;
    }

    public void setIntroOpen(String introOpen) {
        this.introOpen = introOpen;
    }

    public void setPopEndTime(long popEndTime) {
        this.popEndTime = popEndTime;
    }

    public void setPopOpen(String popOpen) {
        this.popOpen = popOpen;
    }

    public void setPopStartTime(long popStartTime) {
        this.popStartTime = popStartTime;
    }

    /**
     * Unlike setAudioApply, this returns void, so it can only be the last call of a chain.
     */
    public void setVideoApply(String videoApply) {
        this.videoApply = videoApply;
    }

    public CreateEventRuleEntity setVideoRequired(int videoRequired) {
        this.videoRequired = videoRequired;
        return this;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }
}
