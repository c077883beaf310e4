/*
 * Describes one invite code: its id, title and status, how many codes exist versus how many are
 * used, and a validity window held as two long values.
 */
package com.renmevik.oswn_android.bean.response.group;

public class InviteCodeBean {
    private int codeNum;
    private String id;
    /**
     * The effective and expiry times are raw longs; no conversion or range check happens here.
     */
    private long invEffTime;
    private long invExpTime;
    private String invTitle;
    private int status;
    private int usedNum;

    public int getCodeNum() {
        return codeNum;
    }

    public String getId() {
        return id;
    }

    public long getInvEffTime() {
        return invEffTime;
    }

    public long getInvExpTime() {
        return invExpTime;
    }

    public String getInvTitle() {
        return invTitle;
    }

    public int getStatus() {
        return status;
    }

    public int getUsedNum() {
        return usedNum;
    }
}
