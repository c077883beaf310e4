/*
 * Wraps the list of GiveScoreEntity entries sent when submitting scores; its only method is a
 * setter that keeps the caller's list reference.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.ArrayList;

/**
 * 提交评分请求
 */

public class EventGiveScoreEntity {
    private ArrayList<GiveScoreEntity> scoreDetails;

    public void setScoreDetails(ArrayList<GiveScoreEntity> scoreDetails) {
        this.scoreDetails = scoreDetails;
    }
}
