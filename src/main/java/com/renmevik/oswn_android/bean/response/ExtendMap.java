package com.renmevik.oswn_android.bean.response;

/**
 * Summary counts for an event: works, users and raters, each with an approved count.
 */
public class ExtendMap {


    /**
     * actiProCount	int	是		参赛作品数
     * actiProPassCount	int	是		成功参赛数
     * enterTotalFee	long	是		报名费用总额
     * enterCount	int	是		报名人数
     * userCount	int	是		报名用户数
     * userAuditCount	int	是		通过的用户数
     * raterCount	int	是		评委数
     * raterAuditCount	int	是		通过的评委数
     */

    private int actiProCount; // 参赛作品数
    private int actiProPassCount; // 成功参赛数
    /**
     * Kept as a long, matching the other fee fields that are given in cents.
     */
    private long enterTotalFee; // 报名费用
    private int userCount; //报名用户数
    private int userAuditCount; // 通过用户数
    private int raterCount; // 评委数
    private int raterAuditCount; // 通过的评委数

    /**
     * Returns the same value as getActiProPassCount; there is no separate audit count field.
     */
    public int getActiProAuditCount() {
        return actiProPassCount;
    }

    public int getActiProCount() {
        return actiProCount;
    }

    public int getActiProPassCount() {
        return actiProPassCount;
    }

    public long getEnterTotalFee() {
        return enterTotalFee;
    }

    public int getRaterAuditCount() {
        return raterAuditCount;
    }

    public int getRaterCount() {
        return raterCount;
    }

    public int getUserAuditCount() {
        return userAuditCount;
    }

    public int getUserCount() {
        return userCount;
    }
}
