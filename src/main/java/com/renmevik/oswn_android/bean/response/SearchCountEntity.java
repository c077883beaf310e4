/*
 * Holds four int counts, for activities, projects, articles and users, plus the keywords string
 * they go with, through plain getters and setters.
 */
package com.renmevik.oswn_android.bean.response;

public class SearchCountEntity {
    /**
     * The counts are primitive ints, so a missing count reads as 0 and cannot be told apart from a
     * real zero.
     */
    private int activityCount;
    private int projectCount;
    private int articleCount;
    private int userCount;
    /**
     * Null until set; setKeywords stores the string unchanged, without trimming.
     */
    private String keywords;

    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public int getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(int projectCount) {
        this.projectCount = projectCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
