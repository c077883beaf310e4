/*
 * Describes one project schedule to-do: the item, the applicant and request, pass and fail counts,
 * version, status and audit fields, a deadline string and a project image URL. It implements
 * Parcelable so instances can travel in Android Intents or Bundles. writeToParcel flattens every
 * field in a fixed order, and the Parcel constructor, called through CREATOR, reads them back in
 * that same order. Each field also has a plain getter and setter with no checks.
 */
package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjScheduleEntity implements Parcelable {

    private String itemId;
    private String itemName;
    private String id;
    private String todoId;
    private int todoType;
    private String todoTypeName;
    /**
     * applyTime is the only long, so it must be written with writeLong and read with readLong.
     * Using writeInt for it would shift every field that follows.
     */
    private long applyTime;
    private String applyUserId;
    private String applyUserName;
    private String applyContent;
    /**
     * passNum, totalNum and unPassNum are stored independently. Nothing here derives one from the
     * others or checks that they add up, so 3 passes and 1 fail with a total of 5 is kept as
     * given.
     */
    private int passNum;
    private int totalNum;
    private String versionId;
    private int status;
    /**
     * auditStatus and auditResult each have a matching name string that is set separately, so an
     * int and its name can disagree if only one of them is updated.
     */
    private int auditStatus;
    private String auditStatusName;
    private int auditResult;
    private String auditResultName;
    private String avatar;
    private int isSecret;
    private int unPassNum;
    /**
     * Kept as a String, unlike applyTime, so it is not compared or parsed here.
     */
    private String deadline;//过期时间
    private String projectImgUrl;

    /**
     * No-arg constructor for building an instance through setters. It leaves Strings null and
     * numbers at 0.
     */
    public ProjScheduleEntity() {
    }

    /**
     * Writes all 23 fields with the string, int or long call that matches each type. The order
     * here is the wire format, so a new field needs its write appended here and its read at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(itemId);
        parcel.writeString(itemName);
        parcel.writeString(id);
        parcel.writeString(todoId);
        parcel.writeInt(todoType);
        parcel.writeString(todoTypeName);
        parcel.writeLong(applyTime);
        parcel.writeString(applyUserId);
        parcel.writeString(applyUserName);
        parcel.writeString(applyContent);
        parcel.writeInt(passNum);
        parcel.writeInt(totalNum);
        parcel.writeString(versionId);
        parcel.writeInt(status);
        parcel.writeInt(auditStatus);
        parcel.writeString(auditStatusName);
        parcel.writeInt(auditResult);
        parcel.writeString(auditResultName);
        parcel.writeString(avatar);
        parcel.writeInt(isSecret);
        parcel.writeInt(unPassNum);
        parcel.writeString(deadline);
        parcel.writeString(projectImgUrl);
    }

    /**
     * Must mirror writeToParcel exactly: the n-th read here takes the value of the n-th write. For
     * example, moving writeInt(passNum) after writeInt(totalNum) without changing this side would
     * load the total into passNum and the pass count into totalNum.
     */
    protected ProjScheduleEntity(Parcel in) {
        itemId = in.readString();
        this.itemName = in.readString();
        this.id = in.readString();
        this.todoId = in.readString();
        this.todoType = in.readInt();
        this.todoTypeName = in.readString();
        this.applyTime = in.readLong();
        this.applyUserId = in.readString();
        this.applyUserName = in.readString();
        this.applyContent = in.readString();
        this.passNum = in.readInt();
        this.totalNum = in.readInt();
        this.versionId = in.readString();
        this.status = in.readInt();
        this.auditStatus = in.readInt();
        this.auditStatusName = in.readString();
        this.auditResult = in.readInt();
        this.auditResultName = in.readString();
        this.avatar = in.readString();
        this.isSecret = in.readInt();
        this.unPassNum = in.readInt();
        this.deadline = in.readString();
        this.projectImgUrl = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     * newArray returns an array of the given size with every slot null.
     */
    public static final Creator<ProjScheduleEntity> CREATOR = new Creator<ProjScheduleEntity>() {
        @Override
        public ProjScheduleEntity createFromParcel(Parcel in) {
            return new ProjScheduleEntity(in);
        }

        @Override
        public ProjScheduleEntity[] newArray(int size) {
            return new ProjScheduleEntity[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getApplyContent() {
        return applyContent;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public int getAuditResult() {
        return auditResult;
    }

    public String getAuditResultName() {
        return auditResultName;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getId() {
        return id;
    }

    public int getIsSecret() {
        return isSecret;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getPassNum() {
        return passNum;
    }

    public String getProjectImgUrl() {
        return projectImgUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTodoId() {
        return todoId;
    }

    public int getTodoType() {
        return todoType;
    }

    public String getTodoTypeName() {
        return todoTypeName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getUnPassNum() {
        return unPassNum;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public void setAuditResultName(String auditResultName) {
        this.auditResultName = auditResultName;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSecret(int isSecret) {
        this.isSecret = isSecret;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPassNum(int passNum) {
        this.passNum = passNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }

    public void setTodoType(int todoType) {
        this.todoType = todoType;
    }

    public void setTodoTypeName(String todoTypeName) {
        this.todoTypeName = todoTypeName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUnPassNum(int unPassNum) {
        this.unPassNum = unPassNum;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
