/*
 * Carries one entry of a group list as plain fields, each with a getter and a void setter, plus a
 * nested manager type. Nothing is computed or validated: values come straight from whoever fills
 * the object, and absent fields keep their defaults of null, 0 or false. Several flag-like fields
 * are ints while showIntro alone is a boolean, and some counts and versions are strings, so
 * callers must compare against the exact form the data uses.
 */
package com.renmevik.oswn_android.bean.response.group;

import java.util.List;

public class GroupListResponseBean {

    /**
     * The only boolean flag; the similar showAdd, showDirectory, showTitle and showRevise are
     * ints, so they are compared as numbers, not tested as true or false.
     */
    private boolean showIntro;
    private String id;
    private String projectName;
    private String firstImage;
    private String projectIntro;
    /**
     * Creation time as text, held alongside the numeric createTime; the two are set independently
     * and nothing keeps them in step.
     */
    private String createTimeStamp;
    private int status;
    /**
     * mgrIds and mgrNames are single strings separate from the structured managers list; nothing
     * here splits them or checks that they match it.
     */
    private String mgrIds;
    private String mgrNames;
    private int readNum;
    private String appid;
    private String appName;
    private long createTime;
    /**
     * firstClassName has two variants with the suffixes En and Tw; each is set on its own, and
     * none falls back to another when null.
     */
    private String firstClassId;
    private String firstClassName;
    private String firstClassNameEn;
    private String firstClassNameTw;
    /**
     * totalNum, involverNum, topNum and readNum_yesterday are ints here, while
     * GroupInviteGroupResponseBean stores its involverNum as a String.
     */
    private int totalNum;
    private int involverNum;
    private int topNum;
    /**
     * The underscore is part of the name, so any reflection-based mapping uses a key spelled
     * exactly this way, and renaming the field changes what it maps to.
     */
    private int readNum_yesterday;
    private int dirMaxNum;
    private int type;
    /**
     * isValid, isComment and isSecreted are ints despite their names; this class does not define
     * their accepted values.
     */
    private int isValid;
    private int showAdd;
    private int showDirectory;
    private int showTitle;
    private int showRevise;
    /**
     * projectDir, invIds and invNames are plain strings and are not parsed here.
     */
    private String projectDir;
    private String invIds;
    private String invNames;
    private int isComment;
    private int addDisplayMode;
    /**
     * All version fields are strings, including maxVerNum, so comparing versions as numbers needs
     * a conversion first.
     */
    private String maxVerId;
    private String versionId;
    private String maxVerNum;
    private int isSecreted;
    /**
     * Null until it is set or filled, since it has no initializer.
     */
    private List<ManagersBean> managers;

    public int getAddDisplayMode() {
        return addDisplayMode;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppid() {
        return appid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStamp() {
        return createTimeStamp;
    }

    public int getDirMaxNum() {
        return dirMaxNum;
    }

    public String getFirstClassId() {
        return firstClassId;
    }

    public String getFirstClassName() {
        return firstClassName;
    }

    public String getFirstClassNameEn() {
        return firstClassNameEn;
    }

    public String getFirstClassNameTw() {
        return firstClassNameTw;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public String getId() {
        return id;
    }

    public String getInvIds() {
        return invIds;
    }

    public String getInvNames() {
        return invNames;
    }

    public int getInvolverNum() {
        return involverNum;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsValid() {
        return isValid;
    }

    public List<ManagersBean> getManagers() {
        return managers;
    }

    public String getMaxVerId() {
        return maxVerId;
    }

    public String getMaxVerNum() {
        return maxVerNum;
    }

    public String getMgrIds() {
        return mgrIds;
    }

    public String getMgrNames() {
        return mgrNames;
    }

    public String getProjectDir() {
        return projectDir;
    }

    public String getProjectIntro() {
        return projectIntro;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getReadNum_yesterday() {
        return readNum_yesterday;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getVersionId() {
        return versionId;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public void setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
    }

    public boolean isShowIntro() {
        return showIntro;
    }

    public void setAddDisplayMode(int addDisplayMode) {
        this.addDisplayMode = addDisplayMode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(String createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setDirMaxNum(int dirMaxNum) {
        this.dirMaxNum = dirMaxNum;
    }

    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    public void setFirstClassName(String firstClassName) {
        this.firstClassName = firstClassName;
    }

    public void setFirstClassNameEn(String firstClassNameEn) {
        this.firstClassNameEn = firstClassNameEn;
    }

    public void setFirstClassNameTw(String firstClassNameTw) {
        this.firstClassNameTw = firstClassNameTw;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvIds(String invIds) {
        this.invIds = invIds;
    }

    public void setInvNames(String invNames) {
        this.invNames = invNames;
    }

    public void setInvolverNum(int involverNum) {
        this.involverNum = involverNum;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setManagers(List<ManagersBean> managers) {
        this.managers = managers;
    }

    public void setMaxVerId(String maxVerId) {
        this.maxVerId = maxVerId;
    }

    public void setMaxVerNum(String maxVerNum) {
        this.maxVerNum = maxVerNum;
    }

    public void setMgrIds(String mgrIds) {
        this.mgrIds = mgrIds;
    }

    public void setMgrNames(String mgrNames) {
        this.mgrNames = mgrNames;
    }

    public void setProjectDir(String projectDir) {
        this.projectDir = projectDir;
    }

    public void setProjectIntro(String projectIntro) {
        this.projectIntro = projectIntro;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setReadNum_yesterday(int readNum_yesterday) {
        this.readNum_yesterday = readNum_yesterday;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setShowIntro(boolean showIntro) {
        this.showIntro = showIntro;
    }

    public int getShowAdd() {
        return showAdd;
    }

    public void setShowAdd(int showAdd) {
        this.showAdd = showAdd;
    }

    public int getShowDirectory() {
        return showDirectory;
    }

    public void setShowDirectory(int showDirectory) {
        this.showDirectory = showDirectory;
    }

    public int getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(int showTitle) {
        this.showTitle = showTitle;
    }

    public int getShowRevise() {
        return showRevise;
    }

    public void setShowRevise(int showRevise) {
        this.showRevise = showRevise;
    }

    public int getTopNum() {
        return topNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Manager entry with getters and setters; it has the id, nickname and avatar of
     * GroupInviteGroupResponseBean.Managers plus accountType and gender, whose values are not
     * defined here.
     */
    public static class ManagersBean {

        private String id;
        private String nickname;
        private int accountType;
        private int gender;
        private String avatar;

        public int getAccountType() {
            return accountType;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
