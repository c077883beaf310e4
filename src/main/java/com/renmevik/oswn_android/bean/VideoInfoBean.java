/*
 * Holds a video's domain, local path, web path, size, durations and image, with setters that
 * return this for chaining. getVideoPath chooses the local path when one is set; otherwise it
 * passes the web path through MediaUrlUtils.addHttpsPrefix. setNotDomianWebVideoPath builds the
 * web path from the stored domain, so setDomain has to run before it. The width and height setters
 * replace zero with fixed defaults.
 */
package com.renmevik.oswn_android.bean;

import android.text.TextUtils;

import com.renmevik.oswn_android.utils.MediaUrlUtils;

public class VideoInfoBean {
    private String mDomain;
    private String localVideoPath;
    private String webVideoPath;
    private int videoWidth;
    private int videoHeight;
    private int videoMaxDuration;
    private int videoDuration;
    private String videoImg;

    public String getDomain() {
        return mDomain;
    }

    public String getWebVideoPath() {
        return webVideoPath;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public int getVideoMaxDuration() {
        return videoMaxDuration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. An empty local path therefore falls
     * through to the prefixed web path, even when that web path is itself null.
     */
    public String getVideoPath(){
        //本地路径
        if (!TextUtils.isEmpty(localVideoPath)) {
            return localVideoPath;
        } else {
            return MediaUrlUtils.addHttpsPrefix(webVideoPath);
        }
    }

    public VideoInfoBean setDomain(String domain) {
        mDomain = domain;
        return this;
    }

    public VideoInfoBean setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
        return this;
    }

    public VideoInfoBean setNotDomianWebVideoPath(String webVideoPath) {
        // With domain "d" and "a/b.mp4" this stores "d/a/b.mp4". A leading slash in the argument
        // gives "d//a.mp4", and if setDomain has not run, string concatenation puts the text
        // "null" in front.
        this.webVideoPath = mDomain + "/" + webVideoPath;
        return this;
    }

    public VideoInfoBean setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
        return this;
    }

    public VideoInfoBean setVideoHeight(int videoHeight) {
        // Only zero is replaced, becoming 1280. Any other value, negative included, is stored
        // unchanged.
        this.videoHeight = videoHeight == 0 ? 1280 : videoHeight;
        return this;
    }

    public VideoInfoBean setVideoImg(String videoImg) {
        this.videoImg = videoImg;
        return this;
    }

    public VideoInfoBean setVideoMaxDuration(int videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
        return this;
    }

    public VideoInfoBean setVideoWidth(int videoWidth) {
        // Only zero is replaced, becoming 720. Any other value is stored unchanged.
        this.videoWidth = videoWidth == 0 ? 720 : videoWidth;
        return this;
    }

    /**
     * Stores the path exactly as given, without prepending the domain.
     */
    public VideoInfoBean setWebVideoPath(String webVideoPath) {
        this.webVideoPath = webVideoPath;
        return this;
    }
}
