/*
 * Holds one related record: string ids and names, integer status and isSecreted codes, and a long
 * createTime. Primitive fields default to 0 when never set, so an unset status cannot be told
 * apart from a status of 0; string fields default to null.
 */
package com.renmevik.oswn_android.bean;

public class RelatedProjEntity {
    private String id;
    private String projectId;
    private String versionId;
    private int status;
    /**
     * Kept as an int rather than a boolean, so whatever integer code is set passes through
     * unchanged.
     */
    private int isSecreted;
    private String projectName;
    private String managersName;
    /**
     * A long rather than an int; narrowing it to int would corrupt any value above 2147483647.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public void setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getManagersName() {
        return managersName;
    }

    public void setManagersName(String managersName) {
        this.managersName = managersName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
