/*
 * Holds the basic-information part of an event-creation request as plain mutable fields, with one
 * derived flag and no validation or copying. Callers fill the object through setters and read it
 * back through getters. Only setCostType returns the instance, so it is the one setter that can
 * start a call chain.
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 创建活动 基本信息实体
 */
public class CreateEventInfoEntity {
    private String linkName;
    private String tel;
    private String wechat;
    private String qq;
    private String mail;
    /**
     * Read by getNature and by isPublicNature, which treats exactly the value 3 differently from
     * every other value.
     */
    private int nature;
    private String sponsor;
    private String actName;
    private String actPicUrl;
    private String content;
    private int costType;
    private int applyPromotion;
    /**
     * Starts as an empty string rather than null, so getIsEnterCost returns an empty string until
     * a value is set. Every other String field here starts as null.
     */
    private String isEnterCost = "";
    private String planBookName;
    /**
     * A long that stays 0 until it is set, like enterAmount. No setter here checks for negative
     * values.
     */
    private long planBookFileSize;
    private String planBookUrl;
    private String letterUrl;
    private String id;
    private long enterAmount;
    private String remark;

    public String getActName() {
        return actName;
    }

    public String getActPicUrl() {
        return actPicUrl;
    }

    public int getApplyPromotion() {
        return applyPromotion;
    }

    public String getContent() {
        return content;
    }

    public int getCostType() {
        return costType;
    }

    /**
     * Reads the field mail. The accessor pair is named Email while the field is named mail, so a
     * search for the field name alone misses these methods.
     */
    public String getEmail() {
        return mail;
    }

    public long getEnterAmount() {
        return enterAmount;
    }

    public String getId() {
        return id;
    }

    public String getIsEnterCost() {
        return isEnterCost;
    }

    public String getLetterUrl() {
        return letterUrl;
    }

    public String getLinkName() {
        return linkName;
    }

    public int getNature() {
        return nature;
    }

    public long getPlanBookFileSize() {
        return planBookFileSize;
    }

    public String getPlanBookName() {
        return planBookName;
    }

    public String getPlanBookUrl() {
        return planBookUrl;
    }

    public String getQq() {
        return qq;
    }

    public String getRemark() {
        return remark;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getTel() {
        return tel;
    }

    public String getWechat() {
        return wechat;
    }

    /**
     * Returns false only when nature is 3. Any other value, including the default 0 of a fresh
     * object, gives true. For example, nature 1 gives true and nature 3 gives false.
     */
    public boolean isPublicNature() {
        return nature != 3;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setActPicUrl(String actPicUrl) {
        this.actPicUrl = actPicUrl;
    }

    public void setApplyPromotion(int applyPromotion) {
        this.applyPromotion = applyPromotion;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns this, so a call such as new CreateEventInfoEntity().setCostType(1) can be chained.
     * Every other setter returns void, so such a chain can only end with one of them.
     */
    public CreateEventInfoEntity setCostType(int costType) {
        this.costType = costType;
        return this;
    }

    public void setEmail(String mail) {
        this.mail = mail;
    }

    public void setEnterAmount(long enterAmount) {
        this.enterAmount = enterAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEnterCost(String isEnterCost) {
        this.isEnterCost = isEnterCost;
    }

    public void setLetterUrl(String letterUrl) {
        this.letterUrl = letterUrl;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setNature(int nature) {
        this.nature = nature;
    }

    public void setPlanBookFileSize(long planBookFileSize) {
        this.planBookFileSize = planBookFileSize;
    }

    public void setPlanBookName(String planBookName) {
        this.planBookName = planBookName;
    }

    public void setPlanBookUrl(String planBookUrl) {
        this.planBookUrl = planBookUrl;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
