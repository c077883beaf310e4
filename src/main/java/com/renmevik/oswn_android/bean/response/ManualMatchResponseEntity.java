/*
 * Holds three match statistics, entry count, successful count and average degree, each readable
 * and writable and 0 until set.
 */
package com.renmevik.oswn_android.bean.response;

public class ManualMatchResponseEntity {

    /**
     * entryCount	int	是		参赛人数
     * succNum	int	是		成功参赛数
     * avgDegree	int	是		平均得分
     */

    private int entryCount;
    private int succNum;
    /**
     * An int, so the average is held as a whole number only.
     */
    private int avgDegree;

    public int getAvgDegree() {
        return avgDegree;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public int getSuccNum() {
        return succNum;
    }

    public void setAvgDegree(int avgDegree) {
        this.avgDegree = avgDegree;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public void setSuccNum(int succNum) {
        this.succNum = succNum;
    }
}
