/*
 * Serializable holder for one item awaiting audit: the applicant, the request content and reason,
 * the apply and deadline times, the audit status, an item reference and display details, each with
 * a plain getter and setter.
 */
package com.renmevik.oswn_android.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping fields changes it, and instances serialized before the change will then
 * fail to deserialize.
 */
public class MyAuthToDoEntity implements Serializable {

    private String applyContent;
    private String applyReason;
    /**
     * applyTime and deadlineTime are longs stored without conversion. Nothing here compares them
     * or checks that the deadline comes after the apply time.
     */
    private long applyTime;
    private String applyUser;
    /**
     * auditStatus and itemType are plain ints with no range check, so any value that is set is
     * kept.
     */
    private int auditStatus;
    private String avatar;
    private long deadlineTime;
    private String id;
    private String itemId;
    private int itemType;
    private String nickname;

    public String getApplyContent() {
        return applyContent;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getApplyUser() {
        return applyUser;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getDeadlineTime() {
        return deadlineTime;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyUser(String applyUser) {
        this.applyUser = applyUser;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeadlineTime(long deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
