/*
 * Write-only holder that pairs an activity ID with a search term, matching the two keys in the
 * class comment.
 */
package com.renmevik.oswn_android.bean.request;

public class SearchDocForVoteEntity {

    /**
     {
     "actId": "string", //活动ID
     "name": "string" //搜索字
     }
     */
    private String actId;

    private String name;

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
