package com.renmevik.oswn_android.bean;

/**
 * Write-only request body with no getters. auditResult defaults to 0 when never set.
 */
public class OperateProjScheduleEntity {

    private String id;
    private String todoId;
    private int auditResult;

    public void setId(String id) {
        this.id = id;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

}
