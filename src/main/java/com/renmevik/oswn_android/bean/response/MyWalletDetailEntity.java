/*
 * Wallet summary holding the amount and openyCoin balances, a trade-password flag, a phone,
 * minWithdrawal and withdrawDepositRate. It also lists the accounts money can be withdrawn to as
 * BindAccount entries. It only holds values; any check of amount against minWithdrawal, or any
 * figure worked out from withdrawDepositRate, is done by its reader.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class MyWalletDetailEntity {
    /**
     * A long like minWithdrawal, so the two compare directly without conversion; both read 0 until
     * set.
     */
    private long amount;
    private long openyCoin;
    private boolean hasTradePassword;
    private String phone;
    private long minWithdrawal;
    /**
     * A double: multiplying a long amount by it yields a double, for example 1000 × 0.006 = 6.0,
     * which must be rounded or cast to go back to a long.
     */
    private double withdrawDepositRate;
    /**
     * Null until set and stored without copying, so a reader must handle both null and an empty
     * list.
     */
    private List<BindAccount> bindAccountList;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getOpenyCoin() {
        return openyCoin;
    }

    public void setOpenyCoin(long openyCoin) {
        this.openyCoin = openyCoin;
    }

    public boolean isHasTradePassword() {
        return hasTradePassword;
    }

    public void setHasTradePassword(boolean hasTradePassword) {
        this.hasTradePassword = hasTradePassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getMinWithdrawal() {
        return minWithdrawal;
    }

    public void setMinWithdrawal(long minWithdrawal) {
        this.minWithdrawal = minWithdrawal;
    }

    public double getWithdrawDepositRate() {
        return withdrawDepositRate;
    }

    public void setWithdrawDepositRate(double withdrawDepositRate) {
        this.withdrawDepositRate = withdrawDepositRate;
    }

    public List<BindAccount> getBindAccountList() {
        return bindAccountList;
    }

    public void setBindAccountList(List<BindAccount> bindAccountList) {
        this.bindAccountList = bindAccountList;
    }

    /**
     * 一个提现账号：类型（1 为支付宝）、账号和户名
     */
    public static class BindAccount {
        private int bindType;
        private String bindAccount;
        private String bindName;

        public int getBindType() {
            return bindType;
        }

        public void setBindType(int bindType) {
            this.bindType = bindType;
        }

        public String getBindAccount() {
            return bindAccount;
        }

        public void setBindAccount(String bindAccount) {
            this.bindAccount = bindAccount;
        }

        public String getBindName() {
            return bindName;
        }

        public void setBindName(String bindName) {
            this.bindName = bindName;
        }
    }
}
