/*
 * Holds a list of paragraph ids with a projectId and a versionId. The setter keeps the list
 * reference it is given and the getter returns that same reference, so later changes to the
 * caller's list show through this object.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.List;

public class GetParagraphContentListEntity {
    private List<String> paraIdList;
    private String projectId;
    private String versionId;

    public List<String> getParaIdList() {
        return paraIdList;
    }

    public void setParaIdList(List<String> paraIdList) {
        this.paraIdList = paraIdList;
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
}
