/*
 * Holds the ids and status values that come with the next document: itemId with its type, scoreId,
 * status, ifScore and totalScore, all set and read through plain accessors.
 */
package com.renmevik.oswn_android.bean.response;

/**
 * The document a judge scores next: what it is (type 1 a project, else an article) and its score.
 */
public class NextDocInfoEntity {
    private String itemId;
    private int type;
    private String scoreId;
    private int status;
    private int ifScore;
    /**
     * Text, not a number. Integer.parseInt throws NumberFormatException for null or for "8.5",
     * while Double.parseDouble accepts "8.5".
     */
    private String totalScore;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIfScore() {
        return ifScore;
    }

    public void setIfScore(int ifScore) {
        this.ifScore = ifScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
