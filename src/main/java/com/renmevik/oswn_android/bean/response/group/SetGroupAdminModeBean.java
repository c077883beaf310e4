/*
 * Holds a group's admin mode for three actions: revise, vote and add. Each action has an open
 * flag, an auth type and an expiry time, alongside the id, paraId and projectId strings. The three
 * get...Auth methods map an auth type to a string resource. The int and long getters unbox the
 * Integer and Long fields.
 */
package com.renmevik.oswn_android.bean.response.group;

import com.renmevik.oswn_android.R;

import androidx.annotation.StringRes;

public class SetGroupAdminModeBean {
    private String id;
    private String paraId;
    private String projectId;

    /**
     * Boxed types let these fields be null; every getter unboxes, so calling one before its field
     * is set throws NullPointerException.
     */
    private Integer reviseOpen;
    private Integer reviseAuthType;
    private Long reviseExpTime;

    private Integer voteOpen;
    private Integer voteAuthType;
    private Long voteExpTime;

    private Integer addOpen;
    private Integer addAuthType;
    private Long addExpTime;

    /**
     * Type 1 gives group_105, type 2 gives group_106, and any other value gives group_104.
     * getReviseAuth and getVoteAuth apply the same mapping to their own fields.
     */
    @StringRes
    public int getAddAuth() {
        // The comparison unboxes addAuthType, so it must be set first.
        if(addAuthType == 1) {
            return R.string.group_105;
        } else if(addAuthType == 2) {
            return R.string.group_106;
        } else {
            return R.string.group_104;
        }
    }
    @StringRes
    public int getReviseAuth() {
        // The same unboxing rule applies here: reviseAuthType must be set first.
        if(reviseAuthType == 1) {
            return R.string.group_105;
        } else if(reviseAuthType == 2) {
            return R.string.group_106;
        } else {
            return R.string.group_104;
        }
    }

    @StringRes
    public int getVoteAuth() {
        if(voteAuthType == 1) {
            return R.string.group_105;
        } else if(voteAuthType == 2) {
            return R.string.group_106;
        } else {
            return R.string.group_104;
        }
    }


    public int getAddAuthType() {
        return addAuthType;
    }

    public long getAddExpTime() {
        return addExpTime;
    }

    public int getAddOpen() {
        return addOpen;
    }

    public String getId() {
        return id;
    }

    public String getParaId() {
        return paraId;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getReviseAuthType() {
        return reviseAuthType;
    }

    public long getReviseExpTime() {
        return reviseExpTime;
    }

    public int getReviseOpen() {
        return reviseOpen;
    }

    public int getVoteAuthType() {
        return voteAuthType;
    }

    public long getVoteExpTime() {
        return voteExpTime;
    }

    public int getVoteOpen() {
        return voteOpen;
    }

    /**
     * Setters take primitives, so once a field is set it holds a non-null value.
     */
    public void setAddAuthType(int addAuthType) {
        this.addAuthType = addAuthType;
    }

    public void setAddExpTime(long addExpTime) {
        this.addExpTime = addExpTime;
    }

    public void setAddOpen(int addOpen) {
        this.addOpen = addOpen;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParaId(String paraId) {
        this.paraId = paraId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setReviseAuthType(int reviseAuthType) {
        this.reviseAuthType = reviseAuthType;
    }

    public void setReviseExpTime(long reviseExpTime) {
        this.reviseExpTime = reviseExpTime;
    }

    public void setReviseOpen(int reviseOpen) {
        this.reviseOpen = reviseOpen;
    }

    public void setVoteAuthType(int voteAuthType) {
        this.voteAuthType = voteAuthType;
    }

    public void setVoteExpTime(long voteExpTime) {
        this.voteExpTime = voteExpTime;
    }

    public void setVoteOpen(int voteOpen) {
        this.voteOpen = voteOpen;
    }
}
