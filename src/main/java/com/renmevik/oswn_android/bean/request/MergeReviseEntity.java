/*
 * Holds a paraCode, an id, an int page and a list of revise ids. reviseIds keeps the caller's list
 * reference rather than a copy, so edits made to that list after setReviseIds are visible here.
 * page defaults to 0.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.List;

public class MergeReviseEntity {
    private String paraCode;
    private String id;
    private int page;
    private List<String> reviseIds;

    public String getParaCode() {
        return paraCode;
    }

    public void setParaCode(String paraCode) {
        this.paraCode = paraCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<String> getReviseIds() {
        return reviseIds;
    }

    public void setReviseIds(List<String> reviseIds) {
        this.reviseIds = reviseIds;
    }
}
