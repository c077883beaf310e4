/*
 * Describes one locally stored project for the base-info check: a project id, a version id, two
 * long times and a list of paraIds. Only projectId and versionId have getters; the other fields
 * are set-only.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.List;

public class CheckLocalProjectBaseInfoItemEntity {
    //项目id
    private String projectId;
    //项目发布时间
    private long versionTime;
    //项目修改时间
    private long updateTime;
    //项目的发行版本id
    private String versionId;
    //大纲id列表
    private List<String> paraIds;

    public String getProjectId() {
        return projectId;
    }

    public String getVersionId() {
        return versionId;
    }

    /**
     * The list reference is kept, not copied, so later changes to the caller's list show up in
     * this entity.
     */
    public void setParaIds(List<String> paraIds) {
        this.paraIds = paraIds;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setVersionTime(long versionTime) {
        this.versionTime = versionTime;
    }
}
