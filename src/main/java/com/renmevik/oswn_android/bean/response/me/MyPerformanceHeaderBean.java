/*
 * Holds an amount, a net amount, a creation date and a team size as numbers, plus an isHead flag.
 * Only setHead returns the instance; the other setters return nothing.
 */
package com.renmevik.oswn_android.bean.response.me;

public class MyPerformanceHeaderBean {

    private long amount;
    private long createDate;
    /**
     * Read through isHead() and written through setHead, which returns this so a new bean can be
     * flagged in one expression, such as new MyPerformanceHeaderBean().setHead(true).
     */
    private boolean isHead;
    private long netAmount;
    private int teamSize;

    public MyPerformanceHeaderBean() {
    }

    public long getAmount() {
        return amount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getNetAmount() {
        return netAmount;
    }

    public int getTeamSize() {
        return teamSize;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public MyPerformanceHeaderBean setHead(boolean head) {
        isHead = head;
        return this;
    }

    public void setNetAmount(long netAmount) {
        this.netAmount = netAmount;
    }

    public void setTeamSize(int teamSize) {
        this.teamSize = teamSize;
    }
}
