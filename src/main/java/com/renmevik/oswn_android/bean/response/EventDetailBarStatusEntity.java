/*
 * Holds status values for one event (time windows as longs, stage and mode codes as ints, Y/N
 * flags as Strings, and a nested ExamResult) and lets the whole object cross Android component
 * boundaries as a Parcelable. The Parcel constructor reads fields back in exactly the order
 * writeToParcel writes them, so a new field must be added at the same position in both, or every
 * later value is read from the wrong bytes. The four intro fields are neither written nor read, so
 * a copy rebuilt from a Parcel has them null. Apart from that constructor, only the five setters
 * change any field.
 */
package com.renmevik.oswn_android.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmevik.oswn_android.bean.response.event.ExamResult;

public class EventDetailBarStatusEntity implements Parcelable
{

    /**
     * actPicUrl : 活动封面
     * creatorId : 活动创建者
     * hasAuditProject : 是否有审核中作品,true代表有，false代表无;
     * displayModel : 活动数据展示模式，0：不设置，1：展示活动作品评分排名，2：展示活动作品浏览排名
     * enterAmount : 报名费用
     * isEnterCost : 是否报名费用。有报名费用：Y ；没有报名费用N
     * firstClassId : 活动分类
     * videoOpen :是否需要在作品中传视频，默认N不需要，Y代表需要
     * videoMaxDuration: 最大视频时长
     * groupViewModel : 分组浏览模式(1、不分组；2、分组)
     * watchProjectAuthType : 查看作品权限（1：公开，2：仅评委，3：仅后台）
     * sortType: 活动数据评分排序的方式 1：降序；2：升序；
     * costType: 费用单位。1：人民币：2：智币
     * showApplySales :服务商活动特殊处理 (1:既需要报名费，也需要报名二维码和付费金额   2：只有付费金額  3：只有报名二维碼)
     * videoRequired : 视频选项是否可选 0：可选 1：必选
     *
     */

    private String actName;
    private boolean attentioned;
    private long conEndTime;
    private int conStage;
    private long conStartTime;
    private String contributeAudit;
    private long endTime;
    private long enterEndTime;
    private long enterStartTime;
    private int entryStage;
    private int entryStatus;
    private boolean hasContributed;
    private String id;
    private int judgeEntryStage;
    private int judgeEntryStatus;
    private long judgesEndTime;
    private String judgesOpen;
    private String judgesScoreOpen;
    private long judgesStartTime;
    private long popEndTime;
    private String popOpen;
    private int popStage;
    private long popStartTime;
    private long startTime;
    private long systemTime;
    private int unScoreCount;
    private int actiProjectCount;
    private int actStage;
    private String actPicUrl;
    private String creatorId;
    private boolean hasAuditProject;
    private int displayModel;
    private long enterAmount;
    /**
     * Raw Y/N string: isEnterCost() turns it into a boolean and getIsEnterCost() returns it
     * unchanged.
     */
    private String isEnterCost;
    private String  firstClassId;
    private String videoOpen;
    private int videoMaxDuration;//最大视频时长;
    private int groupViewModel;
    private int nature ; //活动类型(1、单人项目；2、多人小团队项目；3、多人大团队项目)
    private int watchProjectAuthType; //查看作品权限（1：公开，2：仅评委，3：仅后台）
    private int sortType;//活动数据评分排序的方式 1：降序；2：升序
    private int costType;//费用单位。1：人民币：2：智币
    private int showApplySales;//服务商活动特殊处理 (1:既需要报名费，也需要报名二维码和付费金额   2：只有付费金額  3：只有报名二维碼)
    private int videoRequired; // 视频选项是否可选 0：可选 1：必选
    private int showMarketCenter; // 显示集市 1：显示 0：否
    private String examOpen ; //Y开启考试，N否
    /** 是否可以参与考试 1-可以 0-不可以   **/
    private int userCanExam;
    /** 参赛时是否需要经过主办方确认，0不需要，1需要 (可用于区分邀请赛)   **/
    private int entryNeedConfirm;
    /** 主办方设定作者奖励费用   **/
    private int userRoundFee;
    /** 已审核通过作品，为该作者参赛次数（含本次）  **/
    private int userRoundNum;
    /** 为该作者第#次参赛，第#次radio色块拼接  **/
    private String userRoundName;

    /** 考试结果 **/
    private ExamResult viewExamResult ;

    private String audioOpen;//是否需要在作品中传音频，默认N不传，Y传
    private int audioRequired;//作品中音频选项是否可选 0：可选 1：必选

    private int audioMaxDuration;//最大音频时长（单位：秒）

    private int remarkOpen;          //评委是否打分时可以填写备注，0:不能写，1：可以写
    private int projectTypeOpen;     //作品类型控制，0:不管理，1：管理

    /**
     * These four fields are outside the Parcel format. They start as null and change only through
     * their setters.
     */
    private String entryIntroContent;
    private String entryIntroOpen;
    private String introContent;
    private String introOpen;

    /**
     * Leaves every field at its Java default (0, false or null), so getters return those values
     * until others are assigned.
     */
    public EventDetailBarStatusEntity() {
    }

    public int getNature() {
        return nature;
    }

    /**
     * Returns this so calls can be chained; for example, entity.setNature(2).getNature() yields 2.
     */
    public EventDetailBarStatusEntity setNature(int nature) {
        this.nature = nature;
        return this;
    }

    public int getShowMarketCenter() {
        return showMarketCenter;
    }

    public int getUserRoundFee() {
        return userRoundFee;
    }

    public int getUserRoundNum() {
        return userRoundNum;
    }

    public String getUserRoundName() {
        return userRoundName;
    }

    public int getUserCanExam() {
        return userCanExam;
    }

    public int getEntryNeedConfirm() {
        return entryNeedConfirm;
    }

    public ExamResult getViewExamResult() {
        return viewExamResult;
    }

    /**
     * Rebuilds an instance from a Parcel that writeToParcel filled. Each read must match the type
     * and position of the matching write, since a Parcel carries no field names. Within this class
     * only CREATOR calls it.
     */
    protected EventDetailBarStatusEntity(Parcel in) {
        this.actName = in.readString();
        // Booleans travel as one byte, and any non-zero byte becomes true, which matches the 1 or
        // 0 written by writeToParcel.
        this.attentioned = in.readByte() != 0;
        this.conEndTime = in.readLong();
        this.conStage = in.readInt();
        this.conStartTime = in.readLong();
        this.contributeAudit = in.readString();
        this.endTime = in.readLong();
        this.enterEndTime = in.readLong();
        this.enterStartTime = in.readLong();
        this.entryStage = in.readInt();
        this.entryStatus = in.readInt();
        this.hasContributed = in.readByte() != 0;
        this.id = in.readString();
        this.judgeEntryStage = in.readInt();
        this.judgeEntryStatus = in.readInt();
        this.judgesEndTime = in.readLong();
        this.judgesOpen = in.readString();
        this.judgesScoreOpen = in.readString();
        this.judgesStartTime = in.readLong();
        this.popEndTime = in.readLong();
        this.popOpen = in.readString();
        this.popStage = in.readInt();
        this.popStartTime = in.readLong();
        this.startTime = in.readLong();
        this.systemTime = in.readLong();
        this.unScoreCount = in.readInt();
        this.actiProjectCount = in.readInt();
        this.actStage = in.readInt();
        this.actPicUrl = in.readString();
        this.creatorId = in.readString();
        this.hasAuditProject = in.readByte() != 0;
        this.displayModel = in.readInt();
        this.enterAmount = in.readLong();
        this.isEnterCost = in.readString();
        this.firstClassId = in.readString();
        this.videoOpen = in.readString();
        this.videoMaxDuration = in.readInt();
        this.groupViewModel = in.readInt();
        this.nature = in.readInt();
        this.watchProjectAuthType = in.readInt();
        this.sortType = in.readInt();
        this.costType = in.readInt();
        this.showApplySales = in.readInt();
        this.videoRequired = in.readInt();
        this.showMarketCenter = in.readInt();
        this.examOpen = in.readString();
        this.userCanExam = in.readInt();
        this.entryNeedConfirm = in.readInt();
        this.userRoundFee = in.readInt();
        this.userRoundNum = in.readInt();
        this.userRoundName = in.readString();
        // The ExamResult class loader lets the nested Parcelable's CREATOR be found, and a null
        // written earlier comes back as null.
        this.viewExamResult = (ExamResult) in.readParcelable(ExamResult.class.getClassLoader());
        this.audioOpen = in.readString();
        this.audioRequired = in.readInt();
        this.audioMaxDuration = in.readInt();
        this.remarkOpen = in.readInt();
        // Reading stops here, so the intro fields keep their null defaults in the rebuilt object.
        this.projectTypeOpen = in.readInt();
    }


    public String getActName() {
        return actName;
    }

    public boolean isAttentioned() {
        return attentioned;
    }

    public long getConEndTime() {
        return conEndTime;
    }
    // 　<!--活动状态-->
    //     <!--1:征集作品中   2：报名中  3：作品评选中，评委需返回评分   4：专家评分结束，待评委投票   5：投票结束，公布结果  6：颁发证书，活动结束-->
    public int getConStage() {
        return conStage;
    }

    public long getConStartTime() {
        return conStartTime;
    }

    public String getContributeAudit() {
        return contributeAudit;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getEnterEndTime() {
        return enterEndTime;
    }

    public long getEnterStartTime() {
        return enterStartTime;
    }

    public int getEntryStage() {
        return entryStage;
    }

    public int getEntryStatus() {
        return entryStatus;
    }

    public boolean isHasContributed() {
        return hasContributed;
    }

    public String getId() {
        return id;
    }

    public int getJudgeEntryStage() {
        return judgeEntryStage;
    }

    public int getJudgeEntryStatus() {
        return judgeEntryStatus;
    }

    public long getJudgesEndTime() {
        return judgesEndTime;
    }

    public String getJudgesOpen() {
        return judgesOpen;
    }

    public String getJudgesScoreOpen() {
        return judgesScoreOpen;
    }

    public long getJudgesStartTime() {
        return judgesStartTime;
    }

    public long getPopEndTime() {
        return popEndTime;
    }

    public String getPopOpen() {
        return popOpen;
    }

    public int getPopStage() {
        return popStage;
    }

    public long getPopStartTime() {
        return popStartTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public int getUnScoreCount() {
        return unScoreCount;
    }

    public int getActiProjectCount() {
        return actiProjectCount;
    }

    public int getActStage() {
        return actStage;
    }

    public String getActPicUrl() {
        return actPicUrl;
    }

    public String getCreatorId() {
        return creatorId;
    }

    /**
     * Reads the same field as isHasAuditProject(), so both accessors always return identical
     * values.
     */
    public boolean getHasAuditProject() {
        return hasAuditProject;
    }

    /**
     * Returns displayModel under a different name, so search for this getter when tracing where
     * the display mode is used.
     */
    public int getActivityDisplyModel() {
        return displayModel;
    }

    public long getEnterAmount() { return enterAmount; }

    /**
     * Calling equals on the literal means a null field gives false without a NullPointerException.
     * Only an exact uppercase "Y" gives true, so "y", "N" and null all yield false.
     */
    public boolean isEnterCost() {  return "Y".equals(isEnterCost);   }

    public String getIsEnterCost() {
        return isEnterCost;
    }

    public String getFirstClassId() { return firstClassId; }

    public String getVideoOpen() { return videoOpen;   }

    /**
     * Follows the same rule as isEnterCost(): true only for exactly "Y", false for null or
     * anything else.
     */
    public boolean isExamOpen() { return "Y".equals(examOpen); }

    /**
     * Returns videoMaxDuration, the limit field, under a shorter name.
     */
    public int getVideoDuration() { return videoMaxDuration; }

    public int getGroupViewModel() { return groupViewModel; }

    public int getWatchProjectAuthType() { return watchProjectAuthType;  }

    public int getSortType() {
        return sortType;
    }

    public int getCostType() {
        return costType;
    }

    /**
     * True only when showApplySales is 1; 0, 2, 3 or any other code gives false, and no getter
     * here exposes the raw int to tell 2 from 3.
     */
    public boolean isShowApplySales() {
        return showApplySales ==1;
    }

    public int getVideoRequired() { return videoRequired; }

    public String getEntryIntroContent() {
        return entryIntroContent;
    }

    public String getEntryIntroOpen() {
        return entryIntroOpen;
    }

    public String getIntroContent() {
        return introContent;
    }

    public String getIntroOpen() {
        return introOpen;
    }

    public boolean isHasAuditProject() {
        return hasAuditProject;
    }


    @Override
    public int describeContents() {
        // Zero tells the framework the Parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every parcelled field in a fixed order that the Parcel constructor mirrors.
        // Reordering either side without the other corrupts every later field.
        dest.writeString(this.actName);
        // Booleans are stored as byte 1 or 0 because the constructor reads them back with
        // readByte.
        dest.writeByte(this.attentioned ? (byte) 1 : (byte) 0);
        dest.writeLong(this.conEndTime);
        dest.writeInt(this.conStage);
        dest.writeLong(this.conStartTime);
        dest.writeString(this.contributeAudit);
        dest.writeLong(this.endTime);
        dest.writeLong(this.enterEndTime);
        dest.writeLong(this.enterStartTime);
        dest.writeInt(this.entryStage);
        dest.writeInt(this.entryStatus);
        dest.writeByte(this.hasContributed ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeInt(this.judgeEntryStage);
        dest.writeInt(this.judgeEntryStatus);
        dest.writeLong(this.judgesEndTime);
        dest.writeString(this.judgesOpen);
        dest.writeString(this.judgesScoreOpen);
        dest.writeLong(this.judgesStartTime);
        dest.writeLong(this.popEndTime);
        dest.writeString(this.popOpen);
        dest.writeInt(this.popStage);
        dest.writeLong(this.popStartTime);
        dest.writeLong(this.startTime);
        dest.writeLong(this.systemTime);
        dest.writeInt(this.unScoreCount);
        dest.writeInt(this.actiProjectCount);
        dest.writeInt(this.actStage);
        dest.writeString(this.actPicUrl);
        dest.writeString(this.creatorId);
        dest.writeByte(this.hasAuditProject ? (byte) 1 : (byte) 0);
        dest.writeInt(this.displayModel);
        dest.writeLong(this.enterAmount);
        dest.writeString(this.isEnterCost);
        dest.writeString(this.firstClassId);
        dest.writeString(this.videoOpen);
        dest.writeInt(this.videoMaxDuration);
        dest.writeInt(this.groupViewModel);
        dest.writeInt(this.nature);
        dest.writeInt(this.watchProjectAuthType);
        dest.writeInt(this.sortType);
        dest.writeInt(this.costType);
        dest.writeInt(this.showApplySales);
        dest.writeInt(this.videoRequired);
        dest.writeInt(this.showMarketCenter);
        dest.writeString(this.examOpen);
        dest.writeInt(this.userCanExam);
        dest.writeInt(this.entryNeedConfirm);
        dest.writeInt(this.userRoundFee);
        dest.writeInt(this.userRoundNum);
        dest.writeString(this.userRoundName);
        // flags are passed on so the nested ExamResult writes itself under the same context as
        // this object.
        dest.writeParcelable(this.viewExamResult, flags);
        // The audio, remark and project-type values follow the exam result, and the constructor
        // reads them in this same trailing order.
        dest.writeString(audioOpen);
        dest.writeInt(audioRequired);
        dest.writeInt(audioMaxDuration);
        dest.writeInt(this.remarkOpen);
        // Nothing follows this write, so the four intro fields are not carried in the Parcel.
        dest.writeInt(this.projectTypeOpen);
    }


    /**
     * The framework finds this field by the name CREATOR when unparcelling, so it must stay
     * public, static and named exactly so.
     */
    public static final Creator<EventDetailBarStatusEntity> CREATOR = new Creator<EventDetailBarStatusEntity>() {
        @Override
        public EventDetailBarStatusEntity createFromParcel(Parcel source) {
            return new EventDetailBarStatusEntity(source);
        }
        @Override
        public EventDetailBarStatusEntity[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new EventDetailBarStatusEntity[size];
        }
    };

    public int getRemarkOpen() {
        return remarkOpen;
    }

    public int getProjectTypeOpen() {
        return projectTypeOpen;
    }

    public int getAudioRequired() {
        return audioRequired;
    }

    public int getAudioMaxDuration() {
        return audioMaxDuration;
    }

    public String getAudioOpen() {
        return audioOpen;
    }

    /**
     * Values set through these intro setters stay on this instance only and are dropped when the
     * object is parcelled.
     */
    public void setIntroContent(String introContent) {
        this.introContent = introContent;
    }

    public void setIntroOpen(String introOpen) {
        this.introOpen = introOpen;
    }

    public void setEntryIntroContent(String entryIntroContent) {
        this.entryIntroContent = entryIntroContent;
    }

    public void setEntryIntroOpen(String entryIntroOpen) {
        this.entryIntroOpen = entryIntroOpen;
    }
}
