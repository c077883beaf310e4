/*
 * Write-only request pairing an id with an int auditStatus.
 */
package com.renmevik.oswn_android.bean.request;

public class MyAuthAuditEntity {
    private int auditStatus;
    private String id;

    /**
     * Writes auditStatus despite the method's name; callers must use setAuditResult.
     */
    public void setAuditResult(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setId(String id) {
        this.id = id;
    }
}
