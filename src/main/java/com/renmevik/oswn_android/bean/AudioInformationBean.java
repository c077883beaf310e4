/*
 * Carries two audio on/off flags and a maximum duration, with chained setters, and can pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * fields in the same order: the open flag, then the need flag, then the duration.
 */
package com.renmevik.oswn_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioInformationBean implements Parcelable {

    // 是否开启语音（独立语音文件）
    private boolean isAudioOpen;

    // 是否需要语音（主题语音）
    private boolean isAudioNeed;

    // 语音文件最大时长
    private int AudioMaxDuration ;

    public AudioInformationBean() {
    }

    public int getAudioMaxDuration() {
        return AudioMaxDuration;
    }

    public boolean isAudioNeed() {
        return isAudioNeed;
    }

    public boolean isAudioOpen() {
        return isAudioOpen;
    }

    public AudioInformationBean setAudioMaxDuration(int audioMaxDuration) {
        AudioMaxDuration = audioMaxDuration;
        return this;
    }

    public AudioInformationBean setAudioNeed(boolean audioNeed) {
        isAudioNeed = audioNeed;
        return this;
    }

    public AudioInformationBean setAudioOpen(boolean audioOpen) {
        isAudioOpen = audioOpen;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag goes out as a single byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isAudioOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAudioNeed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.AudioMaxDuration);
    }

    protected AudioInformationBean(Parcel in) {
        // Reads must follow the write order exactly; both flags are bytes, so swapping these two
        // lines would silently exchange them.
        this.isAudioOpen = in.readByte() != 0;
        this.isAudioNeed = in.readByte() != 0;
        this.AudioMaxDuration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework rebuilds instances through this field, which must be public, static, final and
     * named CREATOR.
     */
    public static final Creator<AudioInformationBean> CREATOR = new Creator<AudioInformationBean>() {
        @Override
        public AudioInformationBean createFromParcel(Parcel source) {
            return new AudioInformationBean(source);
        }

        @Override
        public AudioInformationBean[] newArray(int size) {
            return new AudioInformationBean[size];
        }
    };
}
