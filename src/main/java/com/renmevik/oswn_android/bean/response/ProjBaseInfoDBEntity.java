/*
 * Holds one project's base record as a mutable bean: its name, intro, flags, revision settings,
 * version pointers, timestamps, paragraph id lists and member name strings. Two in-place
 * transforms rewrite the four free-text fields (projectName, projectIntro, mgrNames, invNames).
 * setURLEncoder percent-encodes them as UTF-8, and toAllJsString passes them through
 * EmailUtils.toJsString. Both overwrite the stored values, so getters then return the transformed
 * text, and calling both chains the two transforms. clone makes a shallow field-by-field copy.
 */
package com.renmevik.oswn_android.bean.response;

import android.text.TextUtils;

import com.renmevik.oswn_android.utils.EmailUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Implements Cloneable so that the clone override below can call Object.clone without it throwing
 * CloneNotSupportedException.
 */
public class ProjBaseInfoDBEntity implements Cloneable {

    private String id;
    private String projectName;
    /**
     * Boxed like the other Integer fields, so it stays null until assigned; unboxing it while null
     * throws NullPointerException.
     */
    private Integer isSecreted;
    private String projectIntro;
    private Integer status;
    private Integer isValid;
    private String creatorId;
    /**
     * Primitive long, so an instance built with the no-arg constructor reports 0 here rather than
     * null; the same holds for the other long fields.
     */
    private long createTime;
    private String updaterId;
    private long updateTime;
    private Integer readNum;//浏览量
    private String maxVerId;
    private String maxVerNum;//最大版本号
    private long maxVerCreateDate;
    private Integer totalNum;
    /**
     * Stored by reference in both the constructor and the setter, so whoever passed the list can
     * still change it after it is stored.
     */
    private List<String> paraIds;
    private Integer endModel;
    private Integer showIntro;//简介的显示方式
    private Integer showAdd;//添加的显示方式
    private Integer showRevise;//修订的显示方式
    private Integer addDisplayMode;//如何显示添加内容
    private List<String> newParaIds;
    private String mgrNames;
    private String invNames;
    private long versionTime;
    private Integer reviseVote;//修订表决机制
    private Integer reviseOrder;//修订顺序机制
    private Integer identity;//身份权限

    /**
     * The int fields from here on default to 0 instead of null, so "unset" and an explicit 0 look
     * the same.
     */
    private int isGrade;

    private String gradeNum;

    private int projectType;

    private int isClassParent;

    private int memberCount;

    /**
     * Not a parameter of the full constructor, so it is 0 unless setParaInfoOpen is called
     * afterwards.
     */
    private int paraInfoOpen;

    /**
     * Assigns every field except paraInfoOpen. Both lists are kept as passed, not copied.
     */
    public ProjBaseInfoDBEntity(String id, String projectName, Integer isSecreted, String projectIntro, Integer status, Integer isValid, String creatorId, long createTime, String updaterId, long updateTime, Integer readNum, String maxVerId, String maxVerNum, long maxVerCreateDate, Integer totalNum, List<String> paraIds, Integer endModel, Integer showIntro, Integer showAdd, Integer showRevise, Integer addDisplayMode, List<String> newParaIds, String mgrNames, String invNames, long versionTime, Integer reviseVote, Integer reviseOrder, Integer identity, int isGrade, String gradeNum, int projectType, int isClassParent, int memberCount) {
        this.id = id;
        this.projectName = projectName;
        this.isSecreted = isSecreted;
        this.projectIntro = projectIntro;
        this.status = status;
        this.isValid = isValid;
        this.creatorId = creatorId;
        this.createTime = createTime;
        this.updaterId = updaterId;
        this.updateTime = updateTime;
        this.readNum = readNum;
        this.maxVerId = maxVerId;
        this.maxVerNum = maxVerNum;
        this.maxVerCreateDate = maxVerCreateDate;
        this.totalNum = totalNum;
        this.paraIds = paraIds;
        this.endModel = endModel;
        this.showIntro = showIntro;
        this.showAdd = showAdd;
        this.showRevise = showRevise;
        this.addDisplayMode = addDisplayMode;
        this.newParaIds = newParaIds;
        this.mgrNames = mgrNames;
        this.invNames = invNames;
        this.versionTime = versionTime;
        this.reviseVote = reviseVote;
        this.reviseOrder = reviseOrder;
        this.identity = identity;
        this.isGrade = isGrade;
        this.gradeNum = gradeNum;
        this.projectType = projectType;
        this.isClassParent = isClassParent;
        this.memberCount = memberCount;
    }

    /**
     * Encodes in form style: a space becomes "+", and each non-ASCII character becomes its UTF-8
     * bytes as %XX. For example, "a b" becomes "a+b". Nothing records that encoding has been
     * applied, so a second call encodes again, and "%" turns into "%25".
     */
    public void setURLEncoder() {
        try {
            // Null and "" both count as empty for TextUtils.isEmpty, so those fields are left
            // untouched rather than passed to URLEncoder.
            if (!TextUtils.isEmpty(projectName)) {
                projectName = URLEncoder.encode(projectName, "UTF-8");
            }
            if (!TextUtils.isEmpty(projectIntro)) {
                projectIntro = URLEncoder.encode(projectIntro, "UTF-8");
            }
            if (!TextUtils.isEmpty(mgrNames)) {
                mgrNames = URLEncoder.encode(mgrNames, "UTF-8");
            }
            if (!TextUtils.isEmpty(invNames)) {
                invNames = URLEncoder.encode(invNames, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the same four fields as setURLEncoder and uses the same empty check. Each non-empty
     * value is replaced by the string EmailUtils.toJsString returns.
     */
    public void toAllJsString() {
        if (!TextUtils.isEmpty(projectName)) {
            projectName = EmailUtils.toJsString(projectName);
        }
        if (!TextUtils.isEmpty(projectIntro)) {
            projectIntro = EmailUtils.toJsString(projectIntro);
        }
        if (!TextUtils.isEmpty(mgrNames)) {
            mgrNames = EmailUtils.toJsString(mgrNames);
        }
        if (!TextUtils.isEmpty(invNames)) {
            invNames = EmailUtils.toJsString(invNames);
        }
    }

    /**
     * Object.clone copies each field value, so the copy shares the paraIds and newParaIds lists
     * with the original. Adding to a list on one object shows up on the other, while calling
     * setParaIds on the copy replaces only the copy's reference. The declared exception is kept
     * even though Cloneable is implemented.
     */
    @Override
    public ProjBaseInfoDBEntity clone() throws CloneNotSupportedException {
        return (ProjBaseInfoDBEntity) super.clone();
    }

    /**
     * Leaves every Integer and String field null, every long and int at 0, and both lists null.
     */
    public ProjBaseInfoDBEntity() {
    }

    public Integer getAddDisplayMode() {
        return addDisplayMode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public Integer getEndModel() {
        return endModel;
    }

    public String getGradeNum() {
        return gradeNum;
    }

    public String getId() {
        return id;
    }

    public Integer getIdentity() {
        return identity;
    }

    public String getInvNames() {
        return invNames;
    }

    public int getIsClassParent() {
        return isClassParent;
    }

    public int getIsGrade() {
        return isGrade;
    }

    public Integer getIsSecreted() {
        return isSecreted;
    }

    public Integer getIsValid() {
        return isValid;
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

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's state.
     */
    public List<String> getNewParaIds() {
        return newParaIds;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's state.
     */
    public List<String> getParaIds() {
        return paraIds;
    }

    public int getParaInfoOpen() {
        return paraInfoOpen;
    }

    public String getProjectIntro() {
        return projectIntro;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getProjectType() {
        return projectType;
    }

    public Integer getReadNum() {
        return readNum;
    }

    public Integer getReviseOrder() {
        return reviseOrder;
    }

    public Integer getReviseVote() {
        return reviseVote;
    }

    public Integer getShowAdd() {
        return showAdd;
    }

    public Integer getShowIntro() {
        return showIntro;
    }

    public Integer getShowRevise() {
        return showRevise;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUpdaterId() {
        return updaterId;
    }

    public long getVersionTime() {
        return versionTime;
    }

    public void setAddDisplayMode(Integer addDisplayMode) {
        this.addDisplayMode = addDisplayMode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setEndModel(Integer endModel) {
        this.endModel = endModel;
    }

    /**
     * One of three setters that return this for chaining; the others are setIsGrade and
     * setParaInfoOpen. The rest return void.
     */
    public ProjBaseInfoDBEntity setGradeNum(String gradeNum) {
        this.gradeNum = gradeNum;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(Integer identity) {
        this.identity = identity;
    }

    public void setInvNames(String invNames) {
        this.invNames = invNames;
    }

    public void setIsClassParent(int isClassParent) {
        this.isClassParent = isClassParent;
    }

    public ProjBaseInfoDBEntity setIsGrade(int isGrade) {
        this.isGrade = isGrade;
        return this;
    }

    public void setIsSecreted(Integer isSecreted) {
        this.isSecreted = isSecreted;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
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

    /**
     * Replaces the reference only. Any clone made earlier keeps pointing at the old list.
     */
    public void setNewParaIds(List<String> newParaIds) {
        this.newParaIds = newParaIds;
    }

    public void setParaIds(List<String> paraIds) {
        this.paraIds = paraIds;
    }

    /**
     * The only writer of paraInfoOpen, because the full constructor does not set it.
     */
    public ProjBaseInfoDBEntity setParaInfoOpen(int paraInfoOpen) {
        this.paraInfoOpen = paraInfoOpen;
        return this;
    }

    public void setProjectIntro(String projectIntro) {
        this.projectIntro = projectIntro;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public void setReadNum(Integer readNum) {
        this.readNum = readNum;
    }

    public void setReviseOrder(Integer reviseOrder) {
        this.reviseOrder = reviseOrder;
    }

    public void setReviseVote(Integer reviseVote) {
        this.reviseVote = reviseVote;
    }

    public void setShowAdd(Integer showAdd) {
        this.showAdd = showAdd;
    }

    public void setShowIntro(Integer showIntro) {
        this.showIntro = showIntro;
    }

    public void setShowRevise(Integer showRevise) {
        this.showRevise = showRevise;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdaterId(String updaterId) {
        this.updaterId = updaterId;
    }

    /**
     * Independent of updateTime and maxVerCreateDate; no code in this class keeps the three times
     * consistent with one another.
     */
    public void setVersionTime(long versionTime) {
        this.versionTime = versionTime;
    }
}
