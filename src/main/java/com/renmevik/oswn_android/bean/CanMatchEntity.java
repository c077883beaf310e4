/*
 * Plain holder of matching statistics, with a getter and a setter for each field. The sample
 * values above show the expected shape: the counts and the degree are ints, while both limits and
 * the lowest match are kept as strings.
 */
package com.renmevik.oswn_android.bean;

public class CanMatchEntity {

    /**
     * activeUpperLimit : 高阶限制
     * succNum : 0
     * canMatch : 1
     * avgDegree : 50
     * upperLimit : 0
     * succPairsNum : 0
     * entryCount : 1
     * lowestMatch : 0
     */

    private String activeUpperLimit;
    private int succNum;
    /**
     * Stored as an int flag; the sample shows 1, and the class itself gives no meaning to other
     * values.
     */
    private int canMatch;
    private int avgDegree;
    /**
     * Limits are Strings rather than ints, so they must be parsed before any numeric comparison,
     * and text that is not a number would fail to parse.
     */
    private String upperLimit;
    private int succPairsNum;
    private int entryCount;
    /**
     * Also a String like the limits, even though its sample value is the number 0.
     */
    private String lowestMatch;

    public String getActiveUpperLimit() {
        return activeUpperLimit;
    }

    public void setActiveUpperLimit(String activeUpperLimit) {
        this.activeUpperLimit = activeUpperLimit;
    }

    public int getSuccNum() {
        return succNum;
    }

    public void setSuccNum(int succNum) {
        this.succNum = succNum;
    }

    public int getCanMatch() {
        return canMatch;
    }

    public void setCanMatch(int canMatch) {
        this.canMatch = canMatch;
    }

    public int getAvgDegree() {
        return avgDegree;
    }

    public void setAvgDegree(int avgDegree) {
        this.avgDegree = avgDegree;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    public int getSuccPairsNum() {
        return succPairsNum;
    }

    public void setSuccPairsNum(int succPairsNum) {
        this.succPairsNum = succPairsNum;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public String getLowestMatch() {
        return lowestMatch;
    }

    public void setLowestMatch(String lowestMatch) {
        this.lowestMatch = lowestMatch;
    }
}
