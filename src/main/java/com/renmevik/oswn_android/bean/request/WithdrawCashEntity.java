/*
 * Write-only holder for a password, a long total amount and an int type, which stay null or 0
 * until set.
 */
package com.renmevik.oswn_android.bean.request;

public class WithdrawCashEntity {
    private String password;

    private long totalAmount;

    private int type;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
