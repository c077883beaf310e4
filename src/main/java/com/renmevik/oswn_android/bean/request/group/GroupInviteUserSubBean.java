/*
 * Builds a group invite request: user IDs to invite and to exclude, the target project, the source
 * project or act, and an invite type. Each field has a chained setter and a getter. The comment
 * below says a fromActId means the source is a contact list, and projectId is then the group's
 * activity project. It also gives inviteType 1 as inviting the group as members and 2 as inviting
 * it as managers.
 */
package com.renmevik.oswn_android.bean.request.group;

import java.util.ArrayList;

public class GroupInviteUserSubBean {
    /**
     *  "userIds": [
     "string"
     ],
     "excludeUserIds": [
     "string"
     ],
     "projectId": "string",
     "fromProjectId": "string",
     "fromActId": "string",//来自人脉时,此id为actId,此时,projectId为小组active类型的项目ID
     "inviteType": 0 //项目邀请类型，1：小组作为成员（小组论坛）,2：小组作为管理员（小组活动）
     */
    private ArrayList<String> userIds;
    /**
     * Both lists are stored by reference, not copied. Changes the caller makes to a list after
     * setting it show through the getters.
     */
    private ArrayList<String> excludeUserIds;

    public ArrayList<String> getExcludeUserIds() {
        return excludeUserIds;
    }

    public String getFromActId() {
        return fromActId;
    }

    public String getFromProjectId() {
        return fromProjectId;
    }

    public int getInviteType() {
        return inviteType;
    }

    public String getProjectId() {
        return projectId;
    }

    public ArrayList<String> getUserIds() {
        return userIds;
    }

    /**
     * These fields sit below the getters, but field placement has no effect on their behaviour.
     */
    private String projectId;
    private String fromProjectId;
    private String fromActId;
    /**
     * Stays 0 if setInviteType is never called, which is neither of the two types in the comment
     * above.
     */
    private int inviteType;



    public GroupInviteUserSubBean setExcludeUserIds(ArrayList<String> excludeUserIds) {
        this.excludeUserIds = excludeUserIds;
        return this;
    }

    public GroupInviteUserSubBean setFromActId(String fromActId) {
        this.fromActId = fromActId;
        return this;
    }

    public GroupInviteUserSubBean setFromProjectId(String fromProjectId) {
        this.fromProjectId = fromProjectId;
        return this;
    }

    public GroupInviteUserSubBean setInviteType(int inviteType) {
        this.inviteType = inviteType;
        return this;
    }

    public GroupInviteUserSubBean setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public GroupInviteUserSubBean setUserIds(ArrayList<String> userIds) {
        this.userIds = userIds;
        return this;
    }
}
