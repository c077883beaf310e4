/*
 * Read-only bookmark record, exposed only through getters. It holds the ids of the bookmark, its
 * project and its versions, a creation time as a long, a secret flag as an int, a page index and a
 * list of managers.
 */
package com.renmevik.oswn_android.bean;

import java.util.List;

public class BookMarkEntity {

    private long createTime;
    private String id;
    private int isSecret;
    private String lastVersionId;
    /**
     * Null unless it is filled in, since there is no initializer or setter.
     */
    private List<ProjectMembersInfo> managers;
    private int pageIndex;
    private String proId;
    private String proName;
    private String versionId;

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsSecret() {
        return isSecret;
    }

    public String getLastVersionId() {
        return lastVersionId;
    }

    public List<ProjectMembersInfo> getManagers() {
        return managers;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getProId() {
        return proId;
    }

    public String getProName() {
        return proName;
    }

    public String getVersionId() {
        return versionId;
    }
}
