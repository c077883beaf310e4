/*
 * Plain request object carrying the data for an order-creation call: two activity ids, an amount,
 * a fee type, group-buy fields and a pcs id. actEntryId and feeType start as empty strings, while
 * the other String fields start as null until a setter runs.
 */
package com.renmevik.oswn_android.bean.request;

public class GetAlipayOrderEntity {
    private String actEntryId="";
    private String actProId;
    private long amount;
    private String feeType="";
    private String groupBuyId;
    private String groupBuyType;
    private String pcsId;

    public String getActEntryId() {
        return this.actEntryId;
    }

    public String getActProId() {
        return this.actProId;
    }

    public long getAmount() {
        return this.amount;
    }

    public String getFeeType() {
        return this.feeType;
    }

    public String getGroupBuyId() {
        return this.groupBuyId;
    }

    public String getGroupBuyType() {
        return this.groupBuyType;
    }

    public String getPcsId() {
        return this.pcsId;
    }

    /**
     * Writes actEntryId, the field that getActEntryId reads back.
     */
    public void setActId(String actEntryId) {
        this.actEntryId = actEntryId;
    }

    /**
     * Unlike the other setters here, this one returns the same instance, so only this call can
     * start a chain.
     */
    public GetAlipayOrderEntity setActProId(String actProId) {
        this.actProId = actProId;
        return this;
    }

    /**
     * Takes a long, so no int narrowing happens here; the value is stored as given, with no
     * scaling.
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setGroupBuyId(String groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public void setGroupBuyType(String groupBuyType) {
        this.groupBuyType = groupBuyType;
    }

    public void setPcsId(String pcsId) {
        this.pcsId = pcsId;
    }
}
