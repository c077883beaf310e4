/*
 * Mutable pair of a project id and the needParaIds flag, with a getter and setter each; until set,
 * projectId is null and the flag false.
 */
package com.renmevik.oswn_android.bean.response;

public class CheckNeedUpdateProjetInfoEntity {

    private String projectId;
    private boolean needParaIds;

    public String getProjectId() {
        return projectId;
    }

    public boolean isNeedParaIds() {
        return needParaIds;
    }

    public void setNeedParaIds(boolean needParaIds) {
        this.needParaIds = needParaIds;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
