/*
 * Holds one audio clip's local file path, web path and maximum duration. Each setter returns the
 * same instance, so all three can be filled in one chained expression.
 */
package com.renmevik.oswn_android.bean;

public class AudioInfoBean {

    // 本地音频文件地址
    private String localAudioPath;

    // web音频文件地址
    private String webAudioPath;

    // 音频文件最大时长
    private int audioMaxDuration;

    public int getAudioMaxDuration() {
        return audioMaxDuration;
    }

    public String getLocalAudioPath() {
        return localAudioPath;
    }

    public String getWebAudioPath() {
        return webAudioPath;
    }

    /**
     * Stores the value without any check, so zero or a negative duration is kept as given.
     */
    public AudioInfoBean setAudioMaxDuration(int audioMaxDuration) {
        this.audioMaxDuration = audioMaxDuration;
        return this;
    }

    public AudioInfoBean setLocalAudioPath(String localAudioPath) {
        this.localAudioPath = localAudioPath;
        return this;
    }

    public AudioInfoBean setWebAudioPath(String webAudioPath) {
        this.webAudioPath = webAudioPath;
        return this;
    }
}
