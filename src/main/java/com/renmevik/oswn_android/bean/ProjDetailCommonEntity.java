/*
 * Holds a project detail record (article, creator, timing, item, project and user fields) plus a
 * collapsed flag for display state. All record fields are read through getters only, and the
 * collapsed flag is the only value with a setter.
 */
package com.renmevik.oswn_android.bean;

public class ProjDetailCommonEntity {
    private String articleName;
    private String avatar;
    private String content;
    /**
     * createDate and createTime are longs while endTime is a String, so time values here come in
     * two different forms.
     */
    private long createDate;
    private long createTime;
    private String creatorId;
    private String creatorName;
    private String endTime;
    private String id;
    /**
     * isHidden is a String and isValid is an int, so the two flags are not read the same way.
     */
    private String isHidden;
    private int isValid;
    private String itemId;
    private String itemType;
    private String managers;
    private String projectName;
    private int status;
    private String subject;
    private String title;
    private int type;
    private String userId;
    private String userName;
    private String versionNum;
    /**
     * Defaults to true, so a new instance starts collapsed until setCollapsed(false) is called.
     */
    private boolean isCollapsed = true;

    public String getArticleName() {
        return articleName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getManagers() {
        return managers;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersionNum() {
        return versionNum;
    }


    /**
     * isCollapsed() and setCollapsed() are the only accessor pair in the class, and toggling the
     * flag changes nothing else.
     */
    public boolean isCollapsed() {
        return isCollapsed;
    }

    public void setCollapsed(boolean collapsed) {
        isCollapsed = collapsed;
    }
}
