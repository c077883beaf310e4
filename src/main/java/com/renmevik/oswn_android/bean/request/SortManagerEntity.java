/*
 * Groups a userId, an id and a projectName with a list of ProjSortManagerEntity entries. The list
 * is stored and returned by reference, so this object holds entries in the same order as the
 * caller's list, and reordering that list later changes this object too.
 */
package com.renmevik.oswn_android.bean.request;

import java.util.List;

public class SortManagerEntity {
    private String userId;
    private String id;
    private String projectName;
    private List<ProjSortManagerEntity> managers;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<ProjSortManagerEntity> getManagers() {
        return managers;
    }

    public void setManagers(List<ProjSortManagerEntity> managers) {
        this.managers = managers;
    }
}
