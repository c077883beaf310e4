/*
 * Holds query parameters for finding users to invite: the source act and project, the target
 * project, an invite type, a keyword, a page and a search type, all set with chained setters. The
 * comment below gives the search types as 1 for a group clicked on the left, 2 for a fuzzy keyword
 * search and 3 for a quick pick when handing over management of a group activity.
 */
package com.renmevik.oswn_android.bean.request.group;

public class InviteUsersBean {
    /**
     * fromActId : string
     * fromProjectId : string
     * inviteType : integer $int32
     * keyword : string
     * page : integer $int32
     * projectId : string
     * searchType : integer 查询类型 1:左侧点击小组 2:请输入关键词模糊查询 3:快速选择(小组活动移交管理权限)
     */

    private String fromActId;
    private String fromProjectId;
    /**
     * The only field with a setter but no getter.
     */
    private int inviteType;
    private String keyword;
    /**
     * Starts at 1, so a new object requests page 1 without any call to setPage. Paging forward
     * means calling setPage(2), then setPage(3), and so on.
     */
    private int page=1;
    private String projectId;
    private int searchType;

    public String getFromActId() {
        return fromActId;
    }

    public String getFromProjectId() {
        return fromProjectId;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPage() {
        return page;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getSearchType() {
        return searchType;
    }

    public InviteUsersBean setFromActId(String fromActId) {
        this.fromActId = fromActId;
        return this;
    }

    public InviteUsersBean setFromProjectId(String fromProjectId) {
        this.fromProjectId = fromProjectId;
        return this;
    }

    public InviteUsersBean setInviteType(int inviteType) {
        this.inviteType = inviteType;
        return this;
    }

    public InviteUsersBean setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public InviteUsersBean setPage(int page) {
        this.page = page;
        return this;
    }

    public InviteUsersBean setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public InviteUsersBean setSearchType(int searchType) {
        this.searchType = searchType;
        return this;
    }
}
