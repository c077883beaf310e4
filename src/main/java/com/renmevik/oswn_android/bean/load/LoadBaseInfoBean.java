/*
 * Holds a project's base information as one serializable object: ids and names, int codes and
 * counts, long timestamps, version markers and a list of subtitle entries. It implements
 * Serializable so the whole object, including the nested subtitle list, can be written with Java
 * serialization, which requires every non-transient field type, ArrayList and SubtitleBean
 * included, to be serializable as well. Most setters return void, while setHasNotice, setIsCost
 * and setSetSwitch return this so those three can be chained.
 */
package com.renmevik.oswn_android.bean.load;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

public class LoadBaseInfoBean implements Serializable {

    /**
     * The int flags and codes below all default to 0 until set; the class only stores and returns
     * them and applies no meaning or range to them.
     */
    private int identity;
    private int projectType;
    /**
     * readNum, maxPageNo, gradeNum, memberCount and totalNum are plain int counts with no bounds
     * check, so a negative or overflowed value is stored exactly as given.
     */
    private int readNum;
    private int ruleType;
    private int paraInfoOpen;
    private int subtitleOpen;
    private int isValid;
    private int status;
    /**
     * createTime, updateTime, maxVerCreateDate and versionTime are long, so values beyond the int
     * range fit without overflow; no conversion is applied to them here.
     */
    private long createTime;
    private long updateTime;
    private int isGrade;
    /**
     * maxVerId and maxVerNum are kept as Strings, so any formatting they carry is preserved as
     * given and no numeric parsing happens in this class.
     */
    private String maxVerId;
    private long maxVerCreateDate;
    private int isSecreted;
    private int maxPageNo;
    private int isAudit;
    private String creatorId;
    private String projectName;
    /**
     * showAdd, addDisplayMode and showRevise are independent int values; the class ties none of
     * them together, so setting one never changes another.
     */
    private int showAdd;
    private int addDisplayMode;
    private int showRevise;
    private int isClassParent;
    private String id;
    private long versionTime;
    private int endModel;
    private String appName;
    @Keep
    private ArrayList<SubtitleBean> subtitleList;

    private int gradeNum;
    private String maxVerNum;
    private int isCost;
    private int reviseOrder;
    /**
     * mgrNames is a single String, not a list; this class does not split it into separate names.
     */
    private String mgrNames;
    private int reviseVote;
    private int memberCount;
    private int showIntro;
    private int totalNum;

    /**
     * hasNotice and isCost are written through setters that return this, so they can be set in one
     * chained expression with setSetSwitch.
     */
    private int hasNotice;
    /**
     * A boolean rather than an int like the other flags, so it defaults to false.
     */
    private boolean isSetSwitch;

    public int getAddDisplayMode() {
        return addDisplayMode;
    }

    public String getAppName() {
        return appName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public int getEndModel() {
        return endModel;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public String getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public int getIsClassParent() {
        return isClassParent;
    }

    public int getIsGrade() {
        return isGrade;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public int getIsValid() {
        return isValid;
    }

    public int getMaxPageNo() {
        return maxPageNo;
    }

    public long getMaxVerCreateDate() {
        return maxVerCreateDate;
    }

    public String getMaxVerId() {
        return maxVerId;
    }

    public String getMaxVerNum() {
        return maxVerNum;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getMgrNames() {
        return mgrNames;
    }

    public int getParaInfoOpen() {
        return paraInfoOpen;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getProjectType() {
        return projectType;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getReviseOrder() {
        return reviseOrder;
    }

    public int getReviseVote() {
        return reviseVote;
    }

    public int getRuleType() {
        return ruleType;
    }

    public int getShowAdd() {
        return showAdd;
    }

    public int getShowIntro() {
        return showIntro;
    }

    public int getShowRevise() {
        return showRevise;
    }

    public int getStatus() {
        return status;
    }

    public int getSubtitleOpen() {
        return subtitleOpen;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getVersionTime() {
        return versionTime;
    }

    public boolean isSetSwitch() {
        return isSetSwitch;
    }

    public void setAddDisplayMode(int addDisplayMode) {
        this.addDisplayMode = addDisplayMode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setEndModel(int endModel) {
        this.endModel = endModel;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    /**
     * Returns this so calls can chain, e.g. bean.setHasNotice(1).setIsCost(0).setSetSwitch(true)
     * sets three fields in one expression.
     */
    public LoadBaseInfoBean setHasNotice(int hasNotice) {
        this.hasNotice = hasNotice;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public void setIsClassParent(int isClassParent) {
        this.isClassParent = isClassParent;
    }

    public LoadBaseInfoBean setIsCost(int isCost) {
        this.isCost = isCost;
        return this;
    }

    public void setIsGrade(int isGrade) {
        this.isGrade = isGrade;
    }

    public void setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setMaxPageNo(int maxPageNo) {
        this.maxPageNo = maxPageNo;
    }

    public void setMaxVerCreateDate(long maxVerCreateDate) {
        this.maxVerCreateDate = maxVerCreateDate;
    }

    public void setMaxVerId(String maxVerId) {
        this.maxVerId = maxVerId;
    }

    public void setMaxVerNum(String maxVerNum) {
        this.maxVerNum = maxVerNum;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMgrNames(String mgrNames) {
        this.mgrNames = mgrNames;
    }

    public void setParaInfoOpen(int paraInfoOpen) {
        this.paraInfoOpen = paraInfoOpen;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setReviseOrder(int reviseOrder) {
        this.reviseOrder = reviseOrder;
    }

    public void setReviseVote(int reviseVote) {
        this.reviseVote = reviseVote;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    /**
     * The setter name drops the field's is prefix, so this pair is isSetSwitch/setSetSwitch; it
     * also returns this for chaining.
     */
    public LoadBaseInfoBean setSetSwitch(boolean isSetSwitch) {
        this.isSetSwitch = isSetSwitch;
        return this;
    }

    public void setShowAdd(int showAdd) {
        this.showAdd = showAdd;
    }

    public void setShowIntro(int showIntro) {
        this.showIntro = showIntro;
    }

    public void setShowRevise(int showRevise) {
        this.showRevise = showRevise;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtitleOpen(int subtitleOpen) {
        this.subtitleOpen = subtitleOpen;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionTime(long versionTime) {
        this.versionTime = versionTime;
    }

    /**
     * A private non-static inner class, so each instance is bound to an enclosing
     * LoadBaseInfoBean, and serializing one also writes the enclosing instance it refers to. It
     * implements Serializable so subtitleList can be serialized together with its owner.
     */
    @Keep
    private class SubtitleBean implements Serializable{
        private int hasProjectDir;
        private String id;
        private String title;
        /**
         * orderIndex is only stored; nothing in this class sorts the subtitle list by it.
         */
        private int orderIndex;
        private String projectId;
        private int isShow;
        private String imgUrl;

        public int getHasProjectDir() {
            return hasProjectDir;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public String getProjectId() {
            return projectId;
        }

        public int getIsShow() {
            return isShow;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setHasProjectDir(int hasProjectDir) {
            this.hasProjectDir = hasProjectDir;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
