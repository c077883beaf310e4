/*
 * Describes one group file with both a local path and a remote path, and can be passed between
 * Android components as a Parcelable. Setters return this so calls can be chained. upType holds
 * the upload state written by GroupFileAndUpManager: 1 while uploading, 2 after a failed or
 * cancelled cloud put, 3 after the server accepts the record, 4 if it rejects it, and 0 by
 * default.
 */
package com.renmevik.oswn_android.bean.response.group;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：群文件实体
 */
public class GroupFileResponseData implements Parcelable {

    public GroupFileResponseData() {
    }


    /**
     * id
     */
    private String id;

    /**
     * 文件名字
     */
    private String attachName;

    /**
     * 后缀名
     */
    private String attachType;

    /**
     * 文件的大小 byte
     */
    private long attachSize;

    /**
     * 文件的上传时间
     */
    private long createTime;

    /**
     * 是否选中此文件
     */
    private boolean isSelect;

    /**
     * 上传的状态
     */
    private int upType;

    /**
     * 本地路径
     */
    private String loadPath;

    /**
     * 远程路径
     */
    private String webPath;

    /**
     * 群id
     */
    private String projectId;
    /**
     * 是否从下载页面进入
     */
    private boolean isFormDownload;

    public String getAttachName() {
        return attachName;
    }

    public long getAttachSize() {
        return attachSize;
    }

    /**
     * Returns an empty string for null and removes every dot, not just a leading one; e.g. ".pdf"
     * gives "pdf" and "tar.gz" gives "targz". The upload key and the server record both use this
     * value.
     */
    public String getAttachType() {
        if (attachType == null) {
            return "";
        }
        return attachType.replace(".","");
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getLoadPath() {
        return loadPath;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getUpType() {
        return upType;
    }

    public String getWebPath() {
        return webPath;
    }

    public boolean isFormDownload() {
        return isFormDownload;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public GroupFileResponseData setAttachName(String attachName) {
        this.attachName = attachName;
        return this;
    }

    public GroupFileResponseData setAttachSize(long attachSize) {
        this.attachSize = attachSize;
        return this;
    }

    public GroupFileResponseData setAttachType(String attachType) {
        this.attachType = attachType;
        return this;
    }

    public GroupFileResponseData setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public GroupFileResponseData setFormDownload(boolean formDownload) {
        isFormDownload = formDownload;
        return this;
    }

    public GroupFileResponseData setId(String id) {
        this.id = id;
        return this;
    }

    public GroupFileResponseData setLoadPath(String loadPath) {
        this.loadPath = loadPath;
        return this;
    }

    public GroupFileResponseData setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public GroupFileResponseData setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    /**
     * Also read by the upload's cancellation check, so setting any value other than 1 during an
     * upload aborts the cloud put.
     */
    public GroupFileResponseData setUpType(int upType) {
        this.upType = upType;
        return this;
    }

    public GroupFileResponseData setWebPath(String webPath) {
        this.webPath = webPath;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor must read back identically; a new
     * field has to be added at the same position in both. Booleans are written as a byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.attachName);
        dest.writeString(this.attachType);
        dest.writeLong(this.attachSize);
        dest.writeLong(this.createTime);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.upType);
        dest.writeString(this.loadPath);
        dest.writeString(this.webPath);
        dest.writeString(this.projectId);
        dest.writeByte(this.isFormDownload ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any byte other than 0 reads as
     * true.
     */
    protected GroupFileResponseData(Parcel in) {
        this.id = in.readString();
        this.attachName = in.readString();
        this.attachType = in.readString();
        this.attachSize = in.readLong();
        this.createTime = in.readLong();
        this.isSelect = in.readByte() != 0;
        this.upType = in.readInt();
        this.loadPath = in.readString();
        this.webPath = in.readString();
        this.projectId = in.readString();
        this.isFormDownload = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract to rebuild single objects and typed arrays; newArray
     * returns an array of nulls.
     */
    public static final Creator<GroupFileResponseData> CREATOR = new Creator<GroupFileResponseData>() {
        @Override
        public GroupFileResponseData createFromParcel(Parcel source) {
            return new GroupFileResponseData(source);
        }

        @Override
        public GroupFileResponseData[] newArray(int size) {
            return new GroupFileResponseData[size];
        }
    };
}
