/*
 * Carries a page index together with proId and versionId strings. pageIndex is a primitive int, so
 * an instance whose setter was never called reports page 0 rather than null, while the two ids
 * stay null.
 */
package com.renmevik.oswn_android.bean;

public class ProjAddBookmarkEntity {
    private int pageIndex;
    private String proId;
    private String versionId;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
