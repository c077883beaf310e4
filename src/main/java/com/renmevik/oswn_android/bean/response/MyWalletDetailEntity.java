package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class MyWalletDetailEntity {
    private long amount;
    private long openyCoin;
    private boolean hasTradePassword;
    private String phone;
    private String minWithdrawal;
    private String withdrawDepositRate;
    private List<String> bindAccountList;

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

    public String getMinWithdrawal() {
        return minWithdrawal;
    }

    public void setMinWithdrawal(String minWithdrawal) {
        this.minWithdrawal = minWithdrawal;
    }

    public String getWithdrawDepositRate() {
        return withdrawDepositRate;
    }

    public void setWithdrawDepositRate(String withdrawDepositRate) {
        this.withdrawDepositRate = withdrawDepositRate;
    }

    public List<String> getBindAccountList() {
        return bindAccountList;
    }

    public void setBindAccountList(List<String> bindAccountList) {
        this.bindAccountList = bindAccountList;
    }
}
