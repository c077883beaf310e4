/*
 * Read-only record of one wallet movement whose getters rename fields: getTrade returns amount,
 * getDate returns createTime, and both getBatch and getTradeNo return tradeNo.
 */
package com.renmevik.oswn_android.bean.response;

public class WalletDetailEntity {
    /**
     * Amount and balance are whole numbers in a long, unlike the string amounts of
     * WalletMostDetailsBean.
     */
    private long amount;
    private int amountType;
    private long balance;
    private long createTime;
    private String description;
    private String tradeNo;
    private int type;

    public int getAmountType() {
        return amountType;
    }

    public long getBalance() {
        return balance;
    }

    public String getBatch() {
        return tradeNo;
    }

    public long getDate() {
        return createTime;
    }

    public String getDesc() {
        return description;
    }

    public long getTrade() {
        return amount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getType() {
        return type;
    }

}
