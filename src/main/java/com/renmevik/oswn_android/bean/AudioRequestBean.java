/*
 * Describes an uploaded audio file by its network URL, its size and its duration, with chained
 * setters. It can pass between Android components as a Parcelable. The parcel layout is one string
 * followed by two ints, written and read in the same order.
 */
package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ================================================
 * 说明: 音频文件上传成功后返回服务器的 音频内容
 * ================================================
 */
public class AudioRequestBean implements Parcelable {

    // 音频文件的网络地址
    private String audioUrl;

    // 音频文件的大小--bit
    private int audioSize;

    // 音频文件的时长-秒
    private int audioDuration;

    public AudioRequestBean() {
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public int getAudioSize() {
        return audioSize;
    }

    public AudioRequestBean setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
        return this;
    }

    public AudioRequestBean setAudioSize(int audioSize) {
        this.audioSize = audioSize;
        return this;
    }

    public AudioRequestBean setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is url, size, duration; the Parcel constructor reads in that order, so both
        // must change together.
        dest.writeString(this.audioUrl);
        dest.writeInt(this.audioSize);
        dest.writeInt(this.audioDuration);
    }

    protected AudioRequestBean(Parcel in) {
        this.audioUrl = in.readString();
        // Size and duration are both ints, so a mismatch in read order would not fail, but it
        // would swap the two values.
        this.audioSize = in.readInt();
        this.audioDuration = in.readInt();
    }

    /**
     * Delegates to the protected Parcel constructor; newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<AudioRequestBean> CREATOR = new Creator<AudioRequestBean>() {
        @Override
        public AudioRequestBean createFromParcel(Parcel source) {
            return new AudioRequestBean(source);
        }

        @Override
        public AudioRequestBean[] newArray(int size) {
            return new AudioRequestBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
