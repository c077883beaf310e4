/*
 * Read-only counts of followed activities, articles, projects and users, with getters only.
 */
package com.renmevik.oswn_android.bean.response;

public class AttentionsCountEntity {

    /**
     * attentionActivityCount : 1
     * attentionArticleCount : 12
     * attentionProjectCount : 2
     * attentionUserCount : 52
     */

    private int attentionActivityCount;
    private int attentionArticleCount;
    private int attentionProjectCount;
    private int attentionUserCount;


    /**
     * Named getActivityCount but returns attentionActivityCount. The other three getters keep the
     * attention prefix in their names.
     */
    public int getActivityCount() {
        return attentionActivityCount;
    }

    public int getAttentionArticleCount() {
        return attentionArticleCount;
    }

    public int getAttentionProjectCount() {
        return attentionProjectCount;
    }

    public int getAttentionUserCount() {
        return attentionUserCount;
    }
}
