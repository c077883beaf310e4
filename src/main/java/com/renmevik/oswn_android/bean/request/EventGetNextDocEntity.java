/*
 * Holds the query fields for fetching a page of submissions in an activity: actId, page number, a
 * myProject flag, sortType, name and itemId. It has getters only, and no setter or constructor
 * that takes values.
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 活动获取稿件列表
 */

public class EventGetNextDocEntity {
    private String actId;
    private int page;
    private int myProject;
    private int sortType;
    private String name;
    private String itemId;

    public String getActId() {
        return actId;
    }

    public int getPage() {
        return page;
    }

    public int getMyProject() {
        return myProject;
    }

    public int getSortType() {
        return sortType;
    }

    public String getName() {
        return name;
    }

    public String getItemId() {
        return itemId;
    }
}
