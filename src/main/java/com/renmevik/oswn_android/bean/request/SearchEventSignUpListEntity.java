package com.renmevik.oswn_android.bean.request;

/**
 * Request body searching an activity's sign-up list by name.
 */
public class SearchEventSignUpListEntity {
    /**
     * actId	活动ID (string, optional),
     * name	搜索字 (string, optional)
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
