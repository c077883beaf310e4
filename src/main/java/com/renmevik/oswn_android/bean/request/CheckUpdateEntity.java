/*
 * Holds a platform string together with an int versionCode and a versionName string, so a numeric
 * code and its display name travel together. versionCode defaults to 0 if never set.
 */
package com.renmevik.oswn_android.bean.request;

public class CheckUpdateEntity {
    private String platform;
    private int versionCode;
    private String versionName;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
