/*
 * Holds itemId, type, scoreId, status, ifScore and totalScore under the same names as
 * NextDocInfoEntity. Here status and ifScore are text and totalScore is an int, so moving values
 * between the two classes needs conversion in each direction.
 */
package com.renmevik.oswn_android.bean.response;

public class NextOrLastEntity {
    private String itemId;
    private int type;
    private String scoreId;
    private String status;
    /**
     * Compared as text, so "1".equals(getIfScore()) rather than == 1.
     */
    private String ifScore;
    private int totalScore;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getScoreId() {
        return scoreId;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIfScore() {
        return ifScore;
    }

    public void setIfScore(String ifScore) {
        this.ifScore = ifScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
