/*
 * Describes one video by two paths, a thumbnail, a width, a height and a long time value. Setters
 * return this so values can be chained onto a new instance. Parcelable support lets an instance
 * travel in a Parcel: writeToParcel writes the six fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoDataBean implements Parcelable{

    private String locadUrlPath;//本地视频路径
    private String httpUrlPath;//上传到云视频路径
    private String videoImg; // 视频缩率图
    private int videoWidth;
    private int videoHeight;
    /**
     * The time is a long while the sizes are ints. Any of them stays zero if its setter never
     * runs.
     */
    private long videoTime;

    public VideoDataBean() {
    }

    /**
     * Zero signals that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and types must match the Parcel constructor: three strings, two ints, then a long.
     * Writing videoTime with writeInt, for example, would leave readLong misaligned with the data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locadUrlPath);
        dest.writeString(this.httpUrlPath);
        dest.writeString(this.videoImg);
        dest.writeInt(this.videoWidth);
        dest.writeInt(this.videoHeight);
        dest.writeLong(this.videoTime);
    }

    /**
     * Protected, so code in other packages rebuilds instances through CREATOR rather than calling
     * it directly.
     */
    protected VideoDataBean(Parcel in) {
        this.locadUrlPath = in.readString();
        this.httpUrlPath = in.readString();
        this.videoImg = in.readString();
        this.videoWidth = in.readInt();
        this.videoHeight = in.readInt();
        this.videoTime = in.readLong();
    }

    /**
     * The Android framework reads this public static field to create instances and arrays from
     * Parcels.
     */
    public static final Parcelable.Creator<VideoDataBean> CREATOR = new Parcelable.Creator<VideoDataBean>() {
        @Override
        public VideoDataBean createFromParcel(Parcel source) {
            return new VideoDataBean(source);
        }

        @Override
        public VideoDataBean[] newArray(int size) {
            return new VideoDataBean[size];
        }
    };

    public String getHttpUrlPath() {
        return httpUrlPath;
    }

    public String getLocadUrlPath() {
        return locadUrlPath;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public VideoDataBean setHttpUrlPath(String httpUrlPath) {
        this.httpUrlPath = httpUrlPath;
        return this;
    }

    public VideoDataBean setLocadUrlPath(String locadUrlPath) {
        this.locadUrlPath = locadUrlPath;
        return this;
    }

    public VideoDataBean setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return this;
    }

    public VideoDataBean setVideoImg(String videoImg) {
        this.videoImg = videoImg;
        return this;
    }

    public VideoDataBean setVideoTime(long videoTime) {
        this.videoTime = videoTime;
        return this;
    }

    public VideoDataBean setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return this;
    }
}
