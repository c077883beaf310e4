/*
 * Used as the element type of CheckLocalDataForUpdateEntity.proList; it has the fields of
 * CheckLocalProjectBaseInfoItemEntity except paraIds, and only setters.
 */
package com.renmevik.oswn_android.bean.request;

public class CheckSingleProjectIsChangedEntity {
    /**
     * projectId : str
     * versionTime : 0
     * versionId : str
     */
    private String projectId;
    /**
     * Both times are longs and default to 0 when their setter is never called.
     */
    private long versionTime;
    private String versionId;
    /**
     * 项目更新时间戳
     */
    private long updateTime;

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
