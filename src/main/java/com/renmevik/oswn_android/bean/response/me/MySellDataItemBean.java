/*
 * Holds one dated sales row: income and three profit values kept as strings, an order count, a
 * stat date as a long, and an isHead flag. Only setHead chains.
 */
package com.renmevik.oswn_android.bean.response.me;

public class MySellDataItemBean {

    /**
     * The profit and income values are Strings, so a caller must parse them before doing any
     * arithmetic. They stay null until set.
     */
    private String firstProfit;
    private String income;
    private int orderNum;
    private String secondProfit;
    private long statDate;
    private String thirdProfit;
    private boolean isHead;

    public MySellDataItemBean() {
    }

    public String getFirstProfit() {
        return firstProfit;
    }

    public String getIncome() {
        return income;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getSecondProfit() {
        return secondProfit;
    }

    public long getStatDate() {
        return statDate;
    }

    public String getThirdProfit() {
        return thirdProfit;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setFirstProfit(String firstProfit) {
        this.firstProfit = firstProfit;
    }

    /**
     * Returns this, so new MySellDataItemBean().setHead(true) creates and flags a row in one step.
     * The flag defaults to false.
     */
    public MySellDataItemBean setHead(boolean b) {
        isHead = b;
        return this;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setSecondProfit(String secondProfit) {
        this.secondProfit = secondProfit;
    }

    public void setStatDate(long statDate) {
        this.statDate = statDate;
    }

    public void setThirdProfit(String thirdProfit) {
        this.thirdProfit = thirdProfit;
    }
}
