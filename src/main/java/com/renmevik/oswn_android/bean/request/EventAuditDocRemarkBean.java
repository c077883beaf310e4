/*
 * Holds an id, a remark and an audit status for a document-audit update. All three fields can be
 * written but not read, and each setter returns the instance, so they chain, as in
 * setId(id).setRemark(r).setAuditStatus(1).
 */
package com.renmevik.oswn_android.bean.request;

/**
 * 活动文档审核 备注修改（基本修改操作）
 */
public class EventAuditDocRemarkBean {
    private String id;
    private String remark;
    private int auditStatus;

    public EventAuditDocRemarkBean setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
        return this;
    }

    public EventAuditDocRemarkBean setId(String id) {
        this.id = id;
        return this;
    }

    public EventAuditDocRemarkBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
