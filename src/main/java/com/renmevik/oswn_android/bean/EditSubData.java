/*
 * Holds the parts of one edited sub-entry (a title, a title image path, text, video details and an
 * audio path) and builds a query-string URL for its video from the stored width, height, duration
 * and optional image. Each setter returns this, so the fields can be filled in one chained
 * expression.
 */
package com.renmevik.oswn_android.bean;

import android.text.TextUtils;

public class EditSubData {
    private String mTitleContent; // 头标题
    private String mNoticeImgPath;//头标题图片路径
    private String mContent; // 内容
    private String mVideoWebPath;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoDuration;//视频时长
    private String mVideoImg;
    private String mAudioPath;

    /**
     * Returns null when the web path is null or empty. Otherwise it appends width, height and
     * duration, and adds kw_img only when an image is set. Ints that were never set show as 0.
     * Example: path v.mp4, width 640, height 360, duration 15 and no image give
     * v.mp4?kw_width=640&kw_height=360&kw_duration=15.
     */
    public String getVideoGroupSubPath() {
        if (TextUtils.isEmpty(mVideoWebPath)) {
            return null;
        }
        return this.mVideoWebPath
                + "?kw_width=" + this.mVideoWidth
                + "&kw_height=" + this.mVideoHeight
                + "&kw_duration=" + this.mVideoDuration
                + (!TextUtils.isEmpty(this.mVideoImg) ? "&kw_img=" + this.mVideoImg : "");
    }

    public String getAudioPath() {
        return mAudioPath;
    }

    public String getContent() {
        return mContent;
    }

    public String getNoticeImgPath() {
        return mNoticeImgPath;
    }

    public String getTitleContent() {
        return mTitleContent;
    }

    public int getVideoDuration() {
        return mVideoDuration;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public String getVideoImg() {
        return mVideoImg;
    }

    public String getVideoWebPath() {
        return mVideoWebPath;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    /**
     * Every setter stores its argument unchanged and returns this, so calls chain, e.g. new
     * EditSubData().setContent(c).setAudioPath(p).
     */
    public EditSubData setAudioPath(String audioPath) {
        this.mAudioPath = audioPath;
        return this;
    }

    public EditSubData setContent(String content) {
        this.mContent = content;
        return this;
    }

    public EditSubData setNoticeImgPath(String noticeImgPath) {
        mNoticeImgPath = noticeImgPath;
        return this;
    }

    public EditSubData setTitleContent(String titleContent) {
        mTitleContent = titleContent;
        return this;
    }

    public EditSubData setVideoDuration(int videoDuration) {
        mVideoDuration = videoDuration;
        return this;
    }

    public EditSubData setVideoHeight(int videoHeight) {
        mVideoHeight = videoHeight;
        return this;
    }

    public EditSubData setVideoImg(String videoImg) {
        mVideoImg = videoImg;
        return this;
    }

    public EditSubData setVideoWebPath(String videoWebPath) {
        this.mVideoWebPath = videoWebPath;
        return this;
    }

    public EditSubData setVideoWidth(int videoWidth) {
        this.mVideoWidth = videoWidth;
        return this;
    }
}
