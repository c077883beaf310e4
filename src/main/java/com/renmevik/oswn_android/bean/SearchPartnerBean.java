/*
 * Holds the result of a partner lookup: a partner id and a result string, the id and nickname of
 * an existing partner, and sales details with avatar, nickname, phone, number, creation time, team
 * size and two amounts. It is a mutable holder with one plain getter and one plain setter per
 * field and no checks. Every field starts at null or zero until its setter runs, and any value,
 * null included, is stored as given.
 */
package com.renmevik.oswn_android.bean;

public class SearchPartnerBean {

    private String partnerUserId;
    /**
     * result is free text. No set of allowed values is enforced here, so callers must compare the
     * strings themselves.
     */
    private String result;
    private String exsitPartnerUserId;
    private String exsitPartnerUserNickname;
    private String salesUserAvatar;
    private String salesUserNickname;
    private String salesTel;
    /**
     * The creation time and the two amounts are longs, so they hold whole numbers only and cannot
     * store a fraction.
     */
    private long salesCreateTime;
    private long amount;
    /**
     * teamSize is a String even though it sits beside numeric fields, so it must be parsed before
     * any arithmetic is done on it.
     */
    private String teamSize;
    private String salesNo;
    private long netAmount;

    public long getAmount() {
        return amount;
    }

    public String getExsitPartnerUserId() {
        return exsitPartnerUserId;
    }

    public String getExsitPartnerUserNickname() {
        return exsitPartnerUserNickname;
    }

    public long getNetAmount() {
        return netAmount;
    }

    public String getPartnerUserId() {
        return partnerUserId;
    }

    public String getResult() {
        return result;
    }

    public long getSalesCreateTime() {
        return salesCreateTime;
    }

    public String getSalesNo() {
        return salesNo;
    }

    public String getSalesTel() {
        return salesTel;
    }

    public String getSalesUserAvatar() {
        return salesUserAvatar;
    }

    public String getSalesUserNickname() {
        return salesUserNickname;
    }

    public String getTeamSize() {
        return teamSize;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setExsitPartnerUserId(String exsitPartnerUserId) {
        this.exsitPartnerUserId = exsitPartnerUserId;
    }

    public void setExsitPartnerUserNickname(String exsitPartnerUserNickname) {
        this.exsitPartnerUserNickname = exsitPartnerUserNickname;
    }

    public void setNetAmount(long netAmount) {
        this.netAmount = netAmount;
    }

    public void setPartnerUserId(String partnerUserId) {
        this.partnerUserId = partnerUserId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSalesCreateTime(long salesCreateTime) {
        this.salesCreateTime = salesCreateTime;
    }

    public void setSalesNo(String salesNo) {
        this.salesNo = salesNo;
    }

    public void setSalesTel(String salesTel) {
        this.salesTel = salesTel;
    }

    public void setSalesUserAvatar(String salesUserAvatar) {
        this.salesUserAvatar = salesUserAvatar;
    }

    public void setSalesUserNickname(String salesUserNickname) {
        this.salesUserNickname = salesUserNickname;
    }

    public void setTeamSize(String teamSize) {
        this.teamSize = teamSize;
    }
}
