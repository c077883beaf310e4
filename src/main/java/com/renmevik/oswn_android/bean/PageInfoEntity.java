/*
 * Read-only paging figures (current page, items per page and row count), with getters only.
 */
package com.renmevik.oswn_android.bean;

public class PageInfoEntity {
    private int page;
    private int perPageNo;
    private int rowCount;

    public int getPage() {
        return page;
    }

    public int getPerPageNo() {
        return perPageNo;
    }

    public int getRowCount() {
        return rowCount;
    }
}
