/*
 * Holds a list of SortViewListEntity items plus upContent and nextContent strings. viewList is
 * kept exactly as passed to its setter, not copied, and is null until set.
 */
package com.renmevik.oswn_android.bean.response;

import java.util.List;

public class SortAreaDetailEntity {
    private List<SortViewListEntity> viewList;
    private String upContent;
    private String nextContent;

    public List<SortViewListEntity> getViewList() {
        return viewList;
    }

    public void setViewList(List<SortViewListEntity> viewList) {
        this.viewList = viewList;
    }

    public String getUpContent() {
        return upContent;
    }

    public void setUpContent(String upContent) {
        this.upContent = upContent;
    }

    public String getNextContent() {
        return nextContent;
    }

    public void setNextContent(String nextContent) {
        this.nextContent = nextContent;
    }
}
