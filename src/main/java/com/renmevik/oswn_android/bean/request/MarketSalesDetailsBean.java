/*
 * Holds sales figures for a market: customer, order and lower-level sales counts, a total amount,
 * and three tiers that each pair a String profit with an int scale. Each field has a plain getter
 * and setter, with no derived values or checks. Profits and the total amount are kept as text,
 * exactly as supplied, while counts and scales are ints. Numeric fields read as 0 until set and
 * text fields read as null.
 */
package com.renmevik.oswn_android.bean.request;

public class MarketSalesDetailsBean {
    private int customerNum;
    /**
     * First of three tiers; each tier's profit text is paired with an int scale of the same
     * prefix.
     */
    private String firstProfit;
    private int firstScale;
    private int lowerLevelSalesNum;
    private String secondProfit;
    private int secondScale;
    private String thirdProfit;
    private int thirdScale;
    /**
     * Kept as text, so no numeric format or currency conversion is applied here.
     */
    private String totalAmount;
    private int totalOrderNum;

    public int getCustomerNum() {
        return this.customerNum;
    }

    public String getFirstProfit() {
        return this.firstProfit;
    }

    public int getFirstScale() {
        return this.firstScale;
    }

    public int getLowerLevelSalesNum() {
        return this.lowerLevelSalesNum;
    }

    public String getSecondProfit() {
        return this.secondProfit;
    }

    public int getSecondScale() {
        return this.secondScale;
    }

    public String getThirdProfit() {
        return this.thirdProfit;
    }

    public int getThirdScale() {
        return this.thirdScale;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public int getTotalOrderNum() {
        return this.totalOrderNum;
    }

    public void setCustomerNum(int customerNum) {
        this.customerNum = customerNum;
    }

    public void setFirstProfit(String firstProfit) {
        this.firstProfit = firstProfit;
    }

    public void setFirstScale(int firstScale) {
        this.firstScale = firstScale;
    }

    public void setLowerLevelSalesNum(int lowerLevelSalesNum) {
        this.lowerLevelSalesNum = lowerLevelSalesNum;
    }

    public void setSecondProfit(String secondProfit) {
        this.secondProfit = secondProfit;
    }

    public void setSecondScale(int secondScale) {
        this.secondScale = secondScale;
    }

    public void setThirdProfit(String thirdProfit) {
        this.thirdProfit = thirdProfit;
    }

    public void setThirdScale(int thirdScale) {
        this.thirdScale = thirdScale;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalOrderNum(int totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }
}
