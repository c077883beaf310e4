/*
 * Write-only request pairing an actScoreDefId with an int scoreNum, which stays 0 if never set.
 */
package com.renmevik.oswn_android.bean.request;

public class GiveScoreEntity {
    private String actScoreDefId;
    private int scoreNum;

    public void setActScoreDefId(String actScoreDefId) {
        this.actScoreDefId = actScoreDefId;
    }

    public void setScoreNum(int scoreNum) {
        this.scoreNum = scoreNum;
    }
}
