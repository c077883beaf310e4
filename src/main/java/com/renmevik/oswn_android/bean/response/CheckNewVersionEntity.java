/*
 * Result of a version check, with updateUrl, versionName and updateDesc as text and must and
 * checkResult as ints. It only stores these values and leaves every decision on them to its
 * reader.
 */
package com.renmevik.oswn_android.bean.response;

public class CheckNewVersionEntity {
    private String updateUrl;
    private String versionName;
    private String updateDesc;
    /**
     * Kept as the raw int with no meaning given to its values here; reads 0 until set.
     */
    private int must;
    /**
     * 1 when a newer version is out.
     */
    private int checkResult;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public int getMust() {
        return must;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }
}
