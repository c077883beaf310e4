/*
 * A plain holder for two long amounts and one String code, each with a getter and a setter; the
 * amounts read 0 and the code reads null until set.
 */
package com.renmevik.oswn_android.bean.market;

public class MarketDetails {
    private long daily;//日收益
    private long amount;//总收益
    private String invCode;//邀请码

    public long getAmount() {
        return amount;
    }

    public long getDaily() {
        return daily;
    }

    public String getInvCode() {
        return invCode;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setDaily(long daily) {
        this.daily = daily;
    }

    public void setInvCode(String invCode) {
        this.invCode = invCode;
    }
}
