/*
 * Holds a version check outcome: the checkResult code, a versionCode and an updateUrl, all
 * read-only and defaulting to 0 or null.
 */
package com.renmevik.oswn_android.bean.response;

public class LocalCheckH5Entity {

    /**
     * 检测版本
     * @return 0-不升级  1-升级  2-强制升级
     */
    private int checkResult;
    private int versionCode;
    private String updateUrl;

    public int getCheckResult() {
        return checkResult;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
