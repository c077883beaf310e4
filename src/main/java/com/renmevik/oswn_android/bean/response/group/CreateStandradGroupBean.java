/*
 * Carries the settings for creating or editing a group project, filled through chained setters
 * that each return the same instance. setProjectType turns a page type code into the stored
 * projectType plus a pattern flag, and getType turns those two back into the code the pattern page
 * expects. A new instance starts with projectType 2, pattern 0 and isAudit "0", so getType returns
 * 0 until setProjectType is called.
 */
package com.renmevik.oswn_android.bean.response.group;

/**
 * 创建/编辑小组项目体返回实体
 */

public class CreateStandradGroupBean {
    // 收费设置
    private PricateGroupPayBean costSetting;
    private int isClassParent;
    // 是否收费
    private int isCost;
    private String notice;
    private String projectName;
    private String smallImg;
    /**
     * The default of 2 matches what inputs 0, 1 and 3 store, so only input 2 leaves a bean with
     * projectType 1.
     */
    private int projectType = 2;
    private String isAudit = "0";
    // 所选模式（1 高级模式），只供 getType 交回模式页，不随创建提交；isClassParent 只由开启等级决定
    private transient int pattern;

    /**
     * Returns the picked pattern only while projectType is 2, and returns 2 for any other
     * projectType. For example, setProjectType(1) gives projectType 2 and pattern 1, so this
     * returns 1. setProjectType(2) gives projectType 1, so this returns 2.
     */
    public int getType() {
        return projectType == 2 ? pattern : 2;
    }

    /**
     * 根据传入的类型设置 projectType 与所选模式，其他值不做修改
     *
     * @param projectType 类型 0、1、2、3
     */

    public CreateStandradGroupBean setProjectType(int projectType) {
        if (projectType == 1) {
            this.projectType = 2;
            this.pattern = 1;
        } else if (projectType == 2) {
            this.projectType = 1;
            this.pattern = 0;
        } else if (projectType == 0) {
            this.projectType = 2;
            this.pattern = 0;
        } else if (projectType == 3) {
            this.projectType = 2;
            this.pattern = 0;
        }
        // Returning this lets the call sit in the same setter chain as setProjectName and the
        // others.
        return this;
    }


    public String getIsAudit() {
        return isAudit;
    }

    public int getIsClassParent() {
        return isClassParent;
    }

    public String getNotice() {
        return notice;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public CreateStandradGroupBean setCostSetting(PricateGroupPayBean costSetting) {
        this.costSetting = costSetting;
        return this;
    }

    public void setIsAudit(String isAudit) {
        this.isAudit = isAudit;
    }

    public CreateStandradGroupBean setIsClassParent(int isClassParent) {
        this.isClassParent = isClassParent;
        return this;
    }

    public CreateStandradGroupBean setIsCost(int isCost) {
        this.isCost = isCost;
        return this;
    }

    public CreateStandradGroupBean setNotice(String notice) {
        this.notice = notice;
        return this;
    }

    public CreateStandradGroupBean setProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    public CreateStandradGroupBean setSmallImg(String smallImg) {
        this.smallImg = smallImg;
        return this;
    }
}
