/*
 * Holds three strings: an isView flag documented as N or Y, a pid and a revise ID. Each has a
 * plain getter and setter, and none of them are validated.
 */
package com.renmevik.oswn_android.bean.request;

public class ShowSpeakBean {
    /**
     * isView : N/Y
     * pid : 版本ID
     */

    private String  isView;
    private String  pid;
    private String  reviseId;

    public String getIsView() {
        return isView;
    }

    public String getPid() {
        return pid;
    }

    public String getReviseId() {
        return reviseId;
    }

    public void setIsView(String isView) {
        this.isView = isView;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setReviseId(String reviseId) {
        this.reviseId = reviseId;
    }
}
