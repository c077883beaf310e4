/*
 * Holds a sign-up payment: activity and item IDs, an entry log ID, a group-buy ID and type, a
 * cost-setting ID, an amount and a password. Only the group-buy and cost-setting fields can be
 * read back; the rest are write-only.
 */
package com.renmevik.oswn_android.bean.request;

public class WalletPayForSignUpEntity {

    private String actId;

    private String actProId;

    private String entryLogId;
    private String groupBuyId;

    private String groupBuyType;
    /**
     * A long with no unit stated here; it is stored as given and is 0 if never set.
     */
    private long payAmount;

    private String proCostSettingId;
    private String passwd;


    public String getGroupBuyId() {
        return groupBuyId;
    }

    public String getGroupBuyType() {
        return groupBuyType;
    }

    public String getProCostSettingId() {
        return proCostSettingId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    /**
     * The only setter here that returns this, so it can start a chain such as new
     * WalletPayForSignUpEntity().setActProId(id). The others return void.
     */
    public WalletPayForSignUpEntity setActProId(String actProId) {
        this.actProId = actProId;
        return this;
    }

    public void setEntryLogId(String entryLogId) {
        this.entryLogId = entryLogId;
    }

    public void setGroupBuyId(String groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public void setGroupBuyType(String groupBuyType) {
        this.groupBuyType = groupBuyType;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public void setProCostSettingId(String proCostSettingId) {
        this.proCostSettingId = proCostSettingId;
    }

}
