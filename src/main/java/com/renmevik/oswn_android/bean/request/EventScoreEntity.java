/*
 * Holds one scoring entry for a submission: ids, the user's avatar and nickname, a status, a
 * deadline, average and total scores, round text, a type and an ifScore flag.
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 获取评分规则
 */

public class EventScoreEntity {
    private String scoreId;
    private String itemId;
    private String userId;
    private String avatar;//头像
    private String nickName;
    private String name;
    private String status;//1未评分   2已评分
    private long deadlineTime;
    private int avgScore;//平均分
    private int totalScore;//总分
    private String roundNum;//5/6
    private int type;//1表示活动,2主题
    private String ifScore;//0表示是,1表示否

    /**
     * Returns scoreId; the class has no field named id.
     */
    public String getId() {
        return scoreId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * getItemName and getName both return the same name field.
     */
    public String getItemName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public long getDeadlineTime() {
        return deadlineTime;
    }

    public int getAvgScore() {
        return avgScore;
    }

    /**
     * avgScore, totalScore and status are the only fields with setters, so these three are the
     * only ones that can be changed on an instance from outside.
     */
    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getRoundNum() {
        return roundNum;
    }

    public int getType() {
        return type;
    }

    public String getIfScore() {
        return ifScore;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }
}
