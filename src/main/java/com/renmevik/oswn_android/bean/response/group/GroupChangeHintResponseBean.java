/*
 * Carries one record with applicant details, the item it concerns, audit and status codes, pass
 * and fail counts, and a raw JSON payload. It moves between Android components as a Parcelable:
 * writeToParcel and the Parcel constructor handle all nineteen fields in one fixed order, and
 * CREATOR rebuilds the bean on the receiving side. Every setter returns the same instance for
 * chaining, and no method here derives one field from another.
 */
package com.renmevik.oswn_android.bean.response.group;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupChangeHintResponseBean implements Parcelable {


    private String applyContent;
    private String applyTime;
    private String applyUserId;
    private String applyUserName;
    private int auditStatus;
    private String avatar;
    private String content;
    /**
     * Stored as an unparsed string; reading its contents is left to callers.
     */
    private String dataJson;
    private String deadline;
    private String id;
    private int isSecreted;
    private String itemId;
    private String itemName;
    /**
     * passNum, unPassNum and totalNum are stored independently; nothing here checks that the first
     * two add up to the third.
     */
    private int passNum;
    private int status;
    private int todoType;
    private int totalNum;
    private int unPassNum;
    private String versionId;

    public GroupChangeHintResponseBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nineteen fields in a fixed order mixing strings and ints; the Parcel constructor must
        // read them in exactly this sequence. Inserting a field in only one of the two places
        // would, for example, make readInt consume a string slot and shift every later value.
        dest.writeString(this.applyContent);
        dest.writeString(this.applyTime);
        dest.writeString(this.applyUserId);
        dest.writeString(this.applyUserName);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.avatar);
        dest.writeString(this.content);
        dest.writeString(this.dataJson);
        dest.writeString(this.deadline);
        dest.writeString(this.id);
        dest.writeInt(this.isSecreted);
        dest.writeString(this.itemId);
        dest.writeString(this.itemName);
        dest.writeInt(this.passNum);
        dest.writeInt(this.status);
        dest.writeInt(this.todoType);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.unPassNum);
        dest.writeString(this.versionId);
    }

    /**
     * Mirrors writeToParcel: each read takes the next value in the order written, so a change to
     * either method needs the same change in the other.
     */
    protected GroupChangeHintResponseBean(Parcel in) {
        this.applyContent = in.readString();
        this.applyTime = in.readString();
        this.applyUserId = in.readString();
        this.applyUserName = in.readString();
        this.auditStatus = in.readInt();
        this.avatar = in.readString();
        this.content = in.readString();
        this.dataJson = in.readString();
        this.deadline = in.readString();
        this.id = in.readString();
        this.isSecreted = in.readInt();
        this.itemId = in.readString();
        this.itemName = in.readString();
        this.passNum = in.readInt();
        this.status = in.readInt();
        this.todoType = in.readInt();
        this.totalNum = in.readInt();
        this.unPassNum = in.readInt();
        this.versionId = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild the bean and newArray when it needs a typed array
     * of them.
     */
    public static final Creator<GroupChangeHintResponseBean> CREATOR = new Creator<GroupChangeHintResponseBean>() {
        @Override
        public GroupChangeHintResponseBean createFromParcel(Parcel source) {
            return new GroupChangeHintResponseBean(source);
        }

        @Override
        public GroupChangeHintResponseBean[] newArray(int size) {
            return new GroupChangeHintResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    public String getApplyContent() {
        return applyContent;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the JSON text exactly as stored, with no parsing or null check.
     */
    public String getDataJson() {
        return dataJson;
    }

    /**
     * deadline and applyTime come back as the same strings that were set; no date conversion is
     * done.
     */
    public String getDeadline() {
        return deadline;
    }

    public String getId() {
        return id;
    }

    public int getIsSecreted() {
        return isSecreted;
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

    public int getStatus() {
        return status;
    }

    public int getTodoType() {
        return todoType;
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

    /**
     * Each setter assigns one field and returns this, so a bean can be filled in one chained
     * expression.
     */
    public GroupChangeHintResponseBean setApplyContent(String applyContent) {
        this.applyContent = applyContent;
        return this;
    }

    public GroupChangeHintResponseBean setApplyTime(String applyTime) {
        this.applyTime = applyTime;
        return this;
    }

    public GroupChangeHintResponseBean setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
        return this;
    }

    public GroupChangeHintResponseBean setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
        return this;
    }

    public GroupChangeHintResponseBean setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
        return this;
    }

    public GroupChangeHintResponseBean setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public GroupChangeHintResponseBean setContent(String content) {
        this.content = content;
        return this;
    }

    public GroupChangeHintResponseBean setDataJson(String dataJson) {
        this.dataJson = dataJson;
        return this;
    }

    public GroupChangeHintResponseBean setDeadline(String deadline) {
        this.deadline = deadline;
        return this;
    }

    public GroupChangeHintResponseBean setId(String id) {
        this.id = id;
        return this;
    }

    public GroupChangeHintResponseBean setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
        return this;
    }

    public GroupChangeHintResponseBean setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public GroupChangeHintResponseBean setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public GroupChangeHintResponseBean setPassNum(int passNum) {
        this.passNum = passNum;
        return this;
    }

    public GroupChangeHintResponseBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public GroupChangeHintResponseBean setTodoType(int todoType) {
        this.todoType = todoType;
        return this;
    }

    public GroupChangeHintResponseBean setTotalNum(int totalNum) {
        this.totalNum = totalNum;
        return this;
    }

    public GroupChangeHintResponseBean setUnPassNum(int unPassNum) {
        this.unPassNum = unPassNum;
        return this;
    }

    /**
     * Last of the chained setters; versionId is also the last value written to and read from the
     * Parcel.
     */
    public GroupChangeHintResponseBean setVersionId(String versionId) {
        this.versionId = versionId;
        return this;
    }
}
