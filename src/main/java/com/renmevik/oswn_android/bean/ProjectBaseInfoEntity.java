/*
 * Carries a project's base details (identity, categories, member and rule lists, toolbar switches,
 * version info, user flags and media limits) and moves them between Android components as a
 * Parcelable. writeToParcel writes the fields in one fixed sequence, and the Parcel constructor
 * reads them back in exactly that sequence. CREATOR passes each incoming Parcel to that
 * constructor. A few accessors turn integer flags into booleans instead of returning the raw
 * value, and getCostSettings exposes only the first cost setting.
 */
package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmevik.oswn_android.bean.request.GroupCostRequestBean;
import com.renmevik.oswn_android.bean.response.UsersContributionEntity;

import java.util.ArrayList;

/**
 * Any field added here must be written in writeToParcel and read in the Parcel constructor at the
 * same position. A read that is out of step shifts every later value: an int read where a String
 * was written, for example, corrupts the rest of the object.
 */
public class ProjectBaseInfoEntity implements Parcelable {

    private int showMarketCenter;
    private String id;
    private String projectName;
    private int isSecreted; // 审核类型
    private String projectIntro;
    private String firstClassId;
    private String secondClassId;
    private String firstClassName;
    private String secondClassName;
    private int isComment;
    private String smallImg;                // 项目封面
    /**
     * These lists, like rules and userTotalValueList below, are parceled with writeTypedList and
     * rebuilt with each element class's CREATOR, so the element types must stay Parcelable. A null
     * list is written as a null marker and comes back as null, not as an empty list.
     */
    private ArrayList<ProjectMembersInfo> managers;      // 管理员
    private ArrayList<ProjectMembersInfo> actors;        // 演员列表
    private ArrayList<ProjectRuleEntity> rules;
    private ArrayList<UsersContributionEntity> userTotalValueList;               // 所有贡献用户列表


    // 工具栏
    private boolean showIntro;
    private int showAdd; // 0 不允许
    private int showRevise;
    private int showDirectory;
    private int addDisplayMode;  // 1 列表 2九宫格

    // 作品版本信息
    private String maxVerId;

    private String maxVerNum;

    private int status;
    private int reviseVote;
    private boolean isFirstMgr;
    private boolean isFavorite;
    private boolean isAttention;
    private boolean applyManager;
    private boolean applyActor;
    private boolean hasAuth;
    /**
     * Kept as a list so it parcels like the other lists, but read back only through
     * getCostSettings, which exposes index 0.
     */
    private ArrayList<GroupCostRequestBean> costSettings;
    private int isCost;
    private int hasNotice;
    private int isGrade;
    private int gradeNum;
    private boolean isSetSwitch; //添加|修订编辑规则及权限
    private int isVideo;
    private int isAudio;
    private int isActVideo;
    private int isActAudio;
    private int audioDuration; // 音频最大时长
    private int videoDuration; // 视频最大时长
    private String proNickname; // 作品昵称
    private int projectType;//应用业态
    /**
     * Deprecated but still written and read, so removing it from one side alone would shift the
     * Parcel layout; both sides must change together.
     */
    @Deprecated
    private int isFirstVisit; //是否为第一次访问该作品,0：是第一次，1：不是
    private int isClassParent; //作品所属分类是否为父级,0: 是父级，1：不是父级
    private int memberCount; //作品成员数,单项目版本（app_version）有返回
    private int isSetStudent; //是否设置学生才允许贡献,1:是,0:不是
    private int paraInfoOpen;//段落详情是否开启 1 开启 0 关闭（默认开启）
    private int subtitleOpen; //副标题 是否开启,1 开启 0 关闭(默认开启)
    private int ruleType;   // 规则  1-自定义 2-默认
    private int showApplySales;   // 是否显示活动
    private int endModel;  // 结束模式 1 定期二、全周期 2 不定期
    private int autoDate; // 1周 2月 3年
    private String lastParaCode;  // 最新段落号
    private int reviseOrder;    // 是否修订排序方式 0：排序2：修订

    /**
     * True when the raw value is 0 and false for any other value, so 0 gives true and 1 gives
     * false; getIsCost returns the raw int.
     */
    public boolean isCost() {
        return isCost == 0;
    }

    /**
     * 是否首次管理员制作和普通版本
     * @return 否：true，非第一次制作：false
     */
    public boolean isFirstAdminMakeAndCommon() {
        // All three conditions must hold: not the first manager, no rule/permission switch set,
        // and ruleType equal to 1. For example, isFirstMgr=false, isSetSwitch=false and ruleType=2
        // give false; only ruleType 1 with both flags false gives true.
        return !isFirstMgr && !isSetSwitch && ruleType == 1;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. status is written after showDirectory and
        // before addDisplayMode, not where it is declared, and the constructor mirrors that order.
        dest.writeString(this.id);
        dest.writeString(this.projectName);
        dest.writeInt(this.isSecreted);
        dest.writeString(this.projectIntro);
        dest.writeString(this.firstClassId);
        dest.writeString(this.secondClassId);
        dest.writeString(this.firstClassName);
        dest.writeString(this.secondClassName);
        dest.writeInt(this.isComment);
        dest.writeString(this.smallImg);
        dest.writeTypedList(this.managers);
        dest.writeTypedList(this.actors);
        dest.writeTypedList(this.rules);
        dest.writeTypedList(this.userTotalValueList);
        // Booleans go out as a single byte, 1 for true and 0 for false; the constructor maps any
        // nonzero byte back to true.
        dest.writeByte(this.showIntro ? (byte) 1 : (byte) 0);
        dest.writeInt(this.showAdd);
        dest.writeInt(this.showRevise);
        dest.writeInt(this.showDirectory);
        dest.writeInt(this.status);
        dest.writeInt(this.addDisplayMode);
        dest.writeString(this.maxVerId);
        dest.writeString(this.maxVerNum);
        dest.writeInt(this.reviseVote);
        dest.writeByte(this.isFirstMgr ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAttention ? (byte) 1 : (byte) 0);
        dest.writeByte(this.applyManager ? (byte) 1 : (byte) 0);
        dest.writeByte(this.applyActor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAuth ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.costSettings);
        // isCost travels as its raw int; the boolean view is derived on read by isCost().
        dest.writeInt(this.isCost);
        dest.writeInt(this.hasNotice);
        dest.writeInt(this.isGrade);
        dest.writeInt(this.gradeNum);
        dest.writeByte(this.isSetSwitch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isVideo);
        dest.writeInt(this.isAudio);
        dest.writeInt(this.isActVideo);
        dest.writeInt(this.isActAudio);
        dest.writeInt(this.audioDuration);
        dest.writeInt(this.videoDuration);
        dest.writeString(this.proNickname);
        dest.writeInt(this.projectType);
        dest.writeInt(this.isFirstVisit);
        dest.writeInt(this.isClassParent);
        dest.writeInt(this.memberCount);
        dest.writeInt(this.isSetStudent);
        dest.writeInt(this.paraInfoOpen);
        dest.writeInt(this.subtitleOpen);
        dest.writeInt(this.ruleType);
        dest.writeInt(this.showApplySales);
        dest.writeInt(this.endModel);
        dest.writeInt(this.autoDate);
        dest.writeString(this.lastParaCode);
        dest.writeInt(this.reviseOrder);
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected Parcel constructor, and
     * newArray allocates an array of nulls of the requested size for typed array reads.
     */
    public static final Creator<ProjectBaseInfoEntity> CREATOR = new Creator<ProjectBaseInfoEntity>() {
        @Override
        public ProjectBaseInfoEntity createFromParcel(Parcel source) {
            return new ProjectBaseInfoEntity(source);
        }

        @Override
        public ProjectBaseInfoEntity[] newArray(int size) {
            return new ProjectBaseInfoEntity[size];
        }
    };

    /**
     * The no-arg constructor leaves every field at its Java default: null, 0 or false.
     */
    public ProjectBaseInfoEntity() {
    }

    /**
     * Used by CREATOR. Each line pairs with the write at the same position in writeToParcel,
     * including status read right after showDirectory.
     */
    protected ProjectBaseInfoEntity(Parcel in) {
        this.id = in.readString();
        this.projectName = in.readString();
        this.isSecreted = in.readInt();
        this.projectIntro = in.readString();
        this.firstClassId = in.readString();
        this.secondClassId = in.readString();
        this.firstClassName = in.readString();
        this.secondClassName = in.readString();
        this.isComment = in.readInt();
        this.smallImg = in.readString();
        // createTypedArrayList builds a new ArrayList through the element CREATOR, or returns null
        // when a null list was written.
        this.managers = in.createTypedArrayList(ProjectMembersInfo.CREATOR);
        this.actors = in.createTypedArrayList(ProjectMembersInfo.CREATOR);
        this.rules = in.createTypedArrayList(ProjectRuleEntity.CREATOR);
        this.userTotalValueList = in.createTypedArrayList(UsersContributionEntity.CREATOR);
        this.showIntro = in.readByte() != 0;
        this.showAdd = in.readInt();
        this.showRevise = in.readInt();
        this.showDirectory = in.readInt();
        this.status = in.readInt();
        this.addDisplayMode = in.readInt();
        this.maxVerId = in.readString();
        this.maxVerNum = in.readString();
        this.reviseVote = in.readInt();
        this.isFirstMgr = in.readByte() != 0;
        this.isFavorite = in.readByte() != 0;
        this.isAttention = in.readByte() != 0;
        this.applyManager = in.readByte() != 0;
        this.applyActor = in.readByte() != 0;
        this.hasAuth = in.readByte() != 0;
        this.costSettings = in.createTypedArrayList(GroupCostRequestBean.CREATOR);
        this.isCost = in.readInt();
        this.hasNotice = in.readInt();
        this.isGrade = in.readInt();
        this.gradeNum = in.readInt();
        this.isSetSwitch = in.readByte() != 0;
        this.isVideo = in.readInt();
        this.isAudio = in.readInt();
        this.isActVideo = in.readInt();
        this.isActAudio = in.readInt();
        this.audioDuration = in.readInt();
        this.videoDuration = in.readInt();
        this.proNickname = in.readString();
        this.projectType = in.readInt();
        this.isFirstVisit = in.readInt();
        this.isClassParent = in.readInt();
        this.memberCount = in.readInt();
        this.isSetStudent = in.readInt();
        this.paraInfoOpen = in.readInt();
        this.subtitleOpen = in.readInt();
        this.ruleType=in.readInt();
        this.showApplySales=in.readInt();
        this.endModel = in.readInt();
        this.autoDate = in.readInt();
        this.lastParaCode = in.readString();
        this.reviseOrder = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public String getProjectIntro() {
        return projectIntro;
    }

    public String getFirstClassId() {
        return firstClassId;
    }

    public String getSecondClassId() {
        return secondClassId;
    }

    public String getFirstClassName() {
        return firstClassName;
    }

    public String getSecondClassName() {
        return secondClassName;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public boolean isFirstMgr() {
        return isFirstMgr;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * entity and in anything parceled from it afterwards.
     */
    public ArrayList<ProjectMembersInfo> getManagers() {
        return managers;
    }

    public ArrayList<ProjectRuleEntity> getRules() {
        return rules;
    }

    public ArrayList<UsersContributionEntity> getUserTotalValueList() {
        return userTotalValueList;
    }

    public boolean isShowIntro() {
        return showIntro;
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

    public int getShowRevise() {
        return showRevise;
    }

    public void setShowRevise(int showRevise) {
        this.showRevise = showRevise;
    }

    public int getShowDirectory() {
        return showDirectory;
    }

    public int getAddDisplayMode() {
        return addDisplayMode;
    }

    public String getMaxVerId() {
        return maxVerId;
    }

    public String getMaxVerNum() {
        return maxVerNum;
    }

    public int getReviseVote() {
        return reviseVote;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns this so calls can be chained, as setIsGrade, setGradeNum and setProNickname also do;
     * the other setters return void.
     */
    public ProjectBaseInfoEntity setReviseVote(int reviseVote) {
        this.reviseVote = reviseVote;
        return this;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isApplyManager() {
        return applyManager;
    }

    public boolean isApplyActor() {
        return applyActor;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    /**
     * Returns only the first cost setting, or null when the list is null or empty, so callers must
     * null-check. Later entries are parceled but cannot be reached through this getter.
     */
    public GroupCostRequestBean getCostSettings() {
        if (costSettings != null && !costSettings.isEmpty()) {
            return costSettings.get(0);
        }
        return null;
    }

    public boolean getHasNotice() {
        // True only when the raw value is exactly 1; 0, 2 or any other value gives false.
        return hasNotice ==1;
    }

    public int getIsGrade() {
        return isGrade;
    }

    public ProjectBaseInfoEntity setIsGrade(int isGrade) {
        this.isGrade = isGrade;
        return this;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public ProjectBaseInfoEntity setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
        return this;
    }

    public boolean isSetSwitch() {
        return isSetSwitch;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public int getIsAudio() {
        return isAudio;
    }

    public int getIsActVideo() {
        return isActVideo;
    }

    public int getIsActAudio() {
        return isActAudio;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    /**
     * Only the id changes here; firstClassName keeps its old value. setSecondClassId behaves the
     * same way for the second class.
     */
    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    public void setSecondClassId(String secondClassId) {
        this.secondClassId = secondClassId;
    }

    public String getProNickname() {
        return proNickname;
    }

    public ProjectBaseInfoEntity setProNickname(String proNickname) {
        this.proNickname = proNickname;
        return this;
    }

    /**
     * 作品类型 0：单项目、1：集合
     * @return 作品类型
     */
    public int getProjectType() {
        return projectType;
    }

    public int getIsFirstVisit() {
        return isFirstVisit;
    }

    public int getIsClassParent() {
        return isClassParent;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getIsSetStudent() {
        return isSetStudent;
    }

    public int getParaInfoOpen() {
        return paraInfoOpen;
    }

    public int getSubtitleOpen() {
        return subtitleOpen;
    }

    public int getShowMarketCenter() {
        return showMarketCenter;
    }

    public boolean isShowApplySales() {
        // Same rule as getHasNotice: 1 gives true, and every other value gives false.
        return showApplySales==1;
    }

    public int getIsCost() {
        return isCost;
    }

    /**
     * Returns the stored list itself, as getManagers does.
     */
    public ArrayList<ProjectMembersInfo> getActors() {
        return actors;
    }

    public int getEndModel() {
        return endModel;
    }

    public int getAutoDate() {
        return autoDate;
    }

    public String getLastParaCode() {
        return lastParaCode;
    }

    public int getReviseOrder() {
        return reviseOrder;
    }
}
