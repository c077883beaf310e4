/*
 * Represents one row of an article list and passes between Android components through Parcelable.
 * writeToParcel and the Parcel constructor move all 24 fields, and the constructor reads them in
 * exactly the order they are written. That order differs from the declaration order:
 * createTimeStamp comes right after createTime, and auditStatus sits between isSigned and appid.
 * The no-arg constructor and the setters let code build or edit a row. setAuditStatus is the only
 * setter that returns this.
 */
package com.renmevik.oswn_android.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleListEntity implements Parcelable {

    private String id;
    private String title;
    private String createTime;
    private String firstClassId;
    private String secondClassId;
    private String creatorId;
    private int type;
    private int status;
    private int auditStatus;
    private String creatorName;
    private String firstClassName;
    private String secondClassName;
    private String isValid;
    private String content;
    private String creatorAvatar;
    /**
     * A long here, written with writeLong and read with readLong. A mismatch in type would shift
     * every later field in the parcel.
     */
    private long createTimeStamp;
    private int readNum;
    private String firstImage;
    private int isTop;
    private int isSecreted;//是否匿名1是0否
    private int isVideo;
    private int isSigned;//影音签名，1：是；0：否
    private String appid;
    private String appName;//来源小程序名字

    /**
     * Returns this, unlike the other setters, which return void. A chain can start with it but
     * stops at the first void setter.
     */
    public ArticleListEntity setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
        return this;
    }

    /**
     * For building a row by hand with setters. Fields without setters, such as readNum, firstImage
     * or isSigned, stay at their defaults.
     */
    public ArticleListEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes is the parcel layout. Adding a field means writing it here and
        // reading it in the Parcel constructor at the same position.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.createTime);
        // Written right after createTime, not where the field is declared. The constructor reads
        // it at this same position.
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.firstClassId);
        dest.writeString(this.secondClassId);
        dest.writeString(this.creatorId);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.creatorName);
        dest.writeString(this.firstClassName);
        dest.writeString(this.secondClassName);
        dest.writeString(this.isValid);
        dest.writeString(this.content);
        dest.writeString(this.creatorAvatar);
        dest.writeInt(this.readNum);
        dest.writeString(this.firstImage);
        dest.writeInt(this.isTop);
        dest.writeInt(this.isSecreted);
        dest.writeInt(this.isVideo);
        dest.writeInt(this.isSigned);
        // auditStatus comes after isSigned here, and the constructor reads it after isSigned too.
        // Moving one call without the other would swap auditStatus with a neighbouring int.
        dest.writeInt(this.auditStatus);
        dest.writeString(this.appid);
        dest.writeString(this.appName);
    }

    /**
     * Mirrors writeToParcel read for read. Parcel values carry no names, so each read takes
     * whatever the matching write put in that slot.
     */
    protected ArticleListEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.createTime = in.readString();
        // readLong at the same position as writeLong. Using readInt here would misread
        // createTimeStamp and every field after it.
        this.createTimeStamp = in.readLong();
        this.firstClassId = in.readString();
        this.secondClassId = in.readString();
        this.creatorId = in.readString();
        this.type = in.readInt();
        this.status = in.readInt();
        this.creatorName = in.readString();
        this.firstClassName = in.readString();
        this.secondClassName = in.readString();
        this.isValid = in.readString();
        this.content = in.readString();
        this.creatorAvatar = in.readString();
        this.readNum = in.readInt();
        this.firstImage = in.readString();
        this.isTop = in.readInt();
        this.isSecreted = in.readInt();
        this.isVideo = in.readInt();
        this.isSigned = in.readInt();
        // Read after isSigned and before appid, matching the write order.
        this.auditStatus = in.readInt();
        this.appid = in.readString();
        this.appName = in.readString();
    }

    /**
     * The platform calls this to rebuild rows from a parcel, through the protected Parcel
     * constructor.
     */
    public static final Creator<ArticleListEntity> CREATOR = new Creator<ArticleListEntity>() {
        @Override
        public ArticleListEntity createFromParcel(Parcel source) {
            return new ArticleListEntity(source);
        }

        @Override
        public ArticleListEntity[] newArray(int size) {
            // The new array holds only nulls until the platform fills it.
            return new ArticleListEntity[size];
        }
    };

    public String getAppName() {
        return appName;
    }

    public String getAppid() {
        return appid;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getFirstClassId() {
        return firstClassId;
    }

    public String getFirstClassName() {
        return firstClassName;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public String getId() {
        return id;
    }

    public int getIsSecreted() {
        return isSecreted;
    }

    public int getIsSigned() {
        return isSigned;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getIsValid() {
        return isValid;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public int getReadNum() {
        return readNum;
    }

    /**
     * Returns the isValid field, the same value as getIsValid. The class has no separate released
     * field.
     */
    public String getReleased() {
        return isValid;
    }

    public String getSecondClassId() {
        return secondClassId;
    }

    public String getSecondClassName() {
        return secondClassName;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setFirstClassId(String firstClassId) {
        this.firstClassId = firstClassId;
    }

    public void setFirstClassName(String firstClassName) {
        this.firstClassName = firstClassName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSecreted(int isSecreted) {
        this.isSecreted = isSecreted;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * Also changes the value getReleased returns, because both read isValid.
     */
    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setSecondClassId(String secondClassId) {
        this.secondClassId = secondClassId;
    }

    public void setSecondClassName(String secondClassName) {
        this.secondClassName = secondClassName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
