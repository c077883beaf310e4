package com.renmevik.oswn_android.bean.response;

/**
 * Income of one event; all money values are in cents.
 */
public class IncomeListEntity {

    /**
     * actId	string	是		活动id
     * 0:未通过，1:审核中，2:已通过，3待定，4处理中，5已结束待邀评
     * actName	string	是		活动名称
     * totalFee	long	是		实收金额（分）
     * serviceFee	long	是		平台抽成（分）
     * enterTotalFee	long	是		总金额（分）
     * auditStatus	int	是		报名状态
     */


    private String actId;
    private String actName;
    private long totalFee;
    private long serviceFee;
    private long enterTotalFee;
    private int auditStatus;

    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    /**
     * Amount actually received after the platform fee.
     */
    public long getRealCash() {
        return totalFee;
    }

    /**
     * Platform fee.
     */
    public long getServiceCash() {
        return serviceFee;
    }

    /**
     * Gross amount before the platform fee.
     */
    public long getTotalCash() {
        return enterTotalFee;
    }

    /**
     * Returns the sign-up audit status.
     */
    public int getType() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
