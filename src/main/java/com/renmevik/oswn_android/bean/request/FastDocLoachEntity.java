/*
 * Holds a draft's title and content, its local and web video paths, its audio url, size and
 * duration, and its video cover image, width, height and time. Each setter returns this, so a
 * draft can be built in one chained expression. The class is Serializable, so Java serialization
 * can write and read it.
 */
package com.renmevik.oswn_android.bean.request;

import java.io.Serializable;

/**
 * The serialVersionUID is computed by the runtime from the class shape, so adding or removing a
 * field changes it, and copies serialized before the change then fail to deserialize with
 * InvalidClassException.
 */
public class FastDocLoachEntity implements Serializable {
    private String title;
    private String content;
    /**
     * videoPath and videoWebPath are kept apart; setting one leaves the other as it was.
     */
    private String videoPath;
    private String videoWebPath;
    private String audioUrl;
    private int audioSize;
    private int audioDuration;
    private String videoImg;
    /**
     * videoW, videoH and videoTime are ints and stay 0 when never set.
     */
    private int videoW;
    private int videoH;
    private int videoTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getAudioSize() {
        return audioSize;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public int getVideoW() {
        return videoW;
    }

    public int getVideoH() {
        return videoH;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public String getVideoWebPath() {
        return videoWebPath;
    }

    public FastDocLoachEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public FastDocLoachEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public FastDocLoachEntity setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public FastDocLoachEntity setVideoWebPath(String videoWebPath) {
        this.videoWebPath = videoWebPath;
        return this;
    }

    public FastDocLoachEntity setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
        return this;
    }

    public FastDocLoachEntity setAudioSize(int audioSize) {
        this.audioSize = audioSize;
        return this;
    }

    public FastDocLoachEntity setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
        return this;
    }

    public FastDocLoachEntity setVideoImg(String videoImg) {
        this.videoImg = videoImg;
        return this;
    }

    public FastDocLoachEntity setVideoW(int videoW) {
        this.videoW = videoW;
        return this;
    }

    public FastDocLoachEntity setVideoH(int videoH) {
        this.videoH = videoH;
        return this;
    }

    public FastDocLoachEntity setVideoTime(int videoTime) {
        this.videoTime = videoTime;
        return this;
    }
}
