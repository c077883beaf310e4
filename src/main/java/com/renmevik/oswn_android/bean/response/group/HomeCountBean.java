/*
 * Holds three int totals for activities, articles and projects, returned unchanged by getters; a
 * field never assigned stays at the int default of 0.
 */
package com.renmevik.oswn_android.bean.response.group;

public class HomeCountBean {

    private int activityCount;
    private int articleCount;
    private int projectCount;


    public int getActivityCount() {
        return activityCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getProjectCount() {
        return projectCount;
    }
}
